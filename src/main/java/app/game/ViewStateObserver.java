/*
 * Updates the game screen from observed view model values; the integer type fixed at construction
 * decides which value it expects and which widgets it touches. invoke handles types 0 to 2 itself,
 * sends 3 and 4 to showSelection and everything else to updateCoordinates, and each of these
 * switches on type again. Every branch reads the activity's binding and throws an uninitialized
 * property exception if it is still null, so these observers must only fire after the binding is
 * set. Type 1 can also start an in-app review request, whose result goes to ReviewFlowCallback and
 * then to ReviewCompletionLogger.
 */
package app.game;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.zalnono.sea.battle.main.MainActivity;
import com.zalnono.sea.battle.views.ComputerSquareView;
import com.zalnono.sea.battle.views.PersonSquareView;

import battleship.Coordinate;

import app.board.databinding.GameBoardBinding;

import review.ReviewRequester;

import kotlin.Unit;
import model.ShowState;

import inapp.ReviewManager;

import service.Logger;
import service.ReviewService;

import kotlin.jvm.internal.Intrinsics;
import support.ReviewException;
import support.InAppReviewCallback;

import tasks.Task;
import tasks.TaskCompletionSource;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ViewStateObserver extends Lambda<Unit> implements Function1<Object, Unit> {
        public final MainActivity activity;
        public final int type;

        public ViewStateObserver(MainActivity mainActivity, int type) {
            super(1);
            this.activity = mainActivity;
            this.type = type;
        }

        /**
         * Pushes a coordinate list into one of the two board views by type: 5 sets the person's
         * ships, 6 the computer's ships through its setter, 7 and 8 the computer's dead and bomb
         * cells, 9 the person's bomb cells, and any other type the person's dead cells. A null
         * list fails the not-null check.
         */
        public final void updateCoordinates(ArrayList<Coordinate> coordinates) {
            switch (this.type) {
                case 5: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.checkNotNull(coordinates);
                    PersonSquareView view = binding.viewPerson;
                    view.shipsCoords = coordinates;
                    // Assigning the field alone does not repaint the view, so invalidate asks for
                    // a redraw with the new list.
                    view.invalidate();
                    // The fourth action is only ever shown here, never hidden; an empty list
                    // leaves its visibility as it was.
                    if (!coordinates.isEmpty()) {
                        GameBoardBinding currentBinding = this.activity.binding;
                        if (currentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.tvFourthAction.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                case 6: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.checkNotNull(coordinates);
                    // Unlike the other cases there is no invalidate here; any redraw is left to
                    // setShipsCoordinates.
                    binding.viewComputer.setShipsCoordinates(coordinates);
                    return;
                }
                case 7: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.checkNotNull(coordinates);
                    ComputerSquareView view = binding.viewComputer;
                    view.deadCoords = coordinates;
                    view.invalidate();
                    return;
                }
                case 8: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.checkNotNull(coordinates);
                    ComputerSquareView view = binding.viewComputer;
                    view.bombsCoords = coordinates;
                    view.invalidate();
                    return;
                }
                case 9: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.checkNotNull(coordinates);
                    PersonSquareView view = binding.viewPerson;
                    view.bombsCoords = coordinates;
                    view.invalidate();
                    // Hiding the progress bar when the person's bombs or dead cells arrive pairs
                    // with type 4 in showSelection, which shows it.
                    GameBoardBinding currentBinding = this.activity.binding;
                    if (currentBinding != null) {
                        currentBinding.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                default: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.checkNotNull(coordinates);
                    PersonSquareView view = binding.viewPerson;
                    view.deadCoords = coordinates;
                    view.invalidate();
                    GameBoardBinding currentBinding = this.activity.binding;
                    if (currentBinding != null) {
                        currentBinding.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }

        /**
         * Type 3 shows or clears the selected cell on the computer's board; type 4 falls to the
         * default, which ignores the coordinate and shows the progress bar.
         */
        public final void showSelection(Coordinate coordinate) {
            switch (this.type) {
                case 3: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ComputerSquareView view = binding.viewComputer;
                    // A null value means no selection: the highlight is cleared and the first
                    // action is hidden below, while any coordinate shows it.
                    if (coordinate == null) {
                        view.selectedCoordinate = null;
                    } else {
                        // The view keeps the coordinate with its two parts swapped
                        view.selectedCoordinate = new Coordinate(coordinate.y, coordinate.x);
                    }
                    view.invalidate();
                    GameBoardBinding currentBinding = this.activity.binding;
                    if (currentBinding != null) {
                        // INVISIBLE rather than GONE keeps the first action's space in the layout.
                        currentBinding.tvFirstAction.setVisibility(coordinate == null ? View.INVISIBLE : View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                default: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        /**
         * Receives each observed value as an Object and casts it to the class this observer was
         * built for; a value of another class fails with a ClassCastException.
         */
        @Override
        public Unit invoke(Object obj) {
            Unit unit = Unit.INSTANCE;
            switch (this.type) {
                case 0: {
                    // Worked cases: true hides the fourth action (GONE) and the second (INVISIBLE)
                    // and leaves the third alone; false hides the third and shows the second. A
                    // null value fails the not-null check.
                    Boolean bool = (Boolean) obj;
                    Intrinsics.checkNotNull(bool);
                    if (bool.booleanValue()) {
                        GameBoardBinding binding = this.activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvFourthAction.setVisibility(View.GONE);
                    }
                    if (!bool.booleanValue()) {
                        GameBoardBinding binding = this.activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvThirdAction.setVisibility(View.INVISIBLE);
                    }
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvSecondAction.setVisibility(!bool.booleanValue() ? View.VISIBLE : View.INVISIBLE);
                    return unit;
                }
                case 1: {
                    ShowState showState = (ShowState) obj;
                    // A visible state shows the third action; a hidden one only hides it and makes
                    // no review request.
                    if (showState.visible) {
                        GameBoardBinding binding = this.activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvThirdAction.setVisibility(View.VISIBLE);
                        // The review request is only made on the person's turn and only when the
                        // activity has a base context; the application context is preferred, with
                        // the base context as fallback.
                        if (showState.turn == Turn.PERSON) {
                            Context baseContext = this.activity.getBaseContext();
                            if (baseContext != null) {
                                Context applicationContext = baseContext.getApplicationContext();
                                Context context = applicationContext != null ? applicationContext : baseContext;
                                // A new requester and review manager are built for each visible
                                // person-turn state, so every such update sends its own request.
                                ReviewRequester manager = new ReviewRequester(new ReviewManager(context));

                                // Request the review flow; it runs asynchronously
                                ReviewManager reviewManager = manager.reviewManager;
                                // The package name is the single format argument for the info log
                                // line.
                                Object[] args = {reviewManager.packageName};
                                Logger logger = ReviewManager.logger;
                                logger.info("requestInAppReview (%s)", args);
                                ReviewService service = reviewManager.service;
                                Task reviewInfoTask;
                                // With no service the task fails at once with a ReviewException,
                                // so ReviewFlowCallback returns on its success check and nothing
                                // is shown.
                                if (service == null) {
                                    logger.error("Play Store app is either not installed or not the official version");
                                    ReviewException exception = new ReviewException(-1, 1);
                                    reviewInfoTask = new Task();
                                    reviewInfoTask.setException(exception);
                                } else {
                                    // Otherwise the service runs the callback, which is handed the
                                    // same completion source twice; that source's task is what the
                                    // listener below waits on.
                                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                                    service.execute(new InAppReviewCallback(reviewManager, taskCompletionSource, taskCompletionSource, 3), taskCompletionSource);
                                    reviewInfoTask = taskCompletionSource.task;
                                }
                                Intrinsics.checkNotNullExpressionValue(reviewInfoTask, "requestReviewFlow(...)");
                                reviewInfoTask.addOnCompleteListener(new ReviewFlowCallback(manager, this.activity));
                            }
                        }
                    } else {
                        GameBoardBinding binding = this.activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvThirdAction.setVisibility(View.INVISIBLE);
                    }
                    return unit;
                }
                case 2: {
                    GameBoardBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Resources resources = this.activity.getResources();
                    // The value is a string resource id; getText throws if the id has no matching
                    // resource.
                    Intrinsics.checkNotNull(obj);
                    binding.tvStatus.setText(resources.getText(((Integer) obj).intValue()));
                    return unit;
                }
                case 3:
                    showSelection((Coordinate) obj);
                    return unit;
                // Type 4 reaches showSelection's default branch, which shows the progress bar
                // whatever the coordinate.
                case 4:
                    showSelection((Coordinate) obj);
                    return unit;
                // Types 5 to 9 and any other value carry coordinate lists, and updateCoordinates
                // picks the board and field by type.
                case 5:
                    updateCoordinates((ArrayList<Coordinate>) obj);
                    return unit;
                case 6:
                    updateCoordinates((ArrayList<Coordinate>) obj);
                    return unit;
                case 7:
                    updateCoordinates((ArrayList<Coordinate>) obj);
                    return unit;
                case 8:
                    updateCoordinates((ArrayList<Coordinate>) obj);
                    return unit;
                case 9:
                    updateCoordinates((ArrayList<Coordinate>) obj);
                    return unit;
                default:
                    updateCoordinates((ArrayList<Coordinate>) obj);
                    return unit;
            }
        }
    }
