/*
 * Turns a layout id and the inflated root's tag into the binding for that layout. getDataBinder
 * picks one of three bindings for activity_main by the resource directory named in the tag, and
 * one binding for activity_privacy_policy whatever its tag. getLayoutId maps tags back to layout
 * ids, and convertBrIdToString names the two variable ids.
 */
package app.board;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnono.sea.battle.R;

import app.board.databinding.GameBoardBindingImpl;
import app.board.databinding.GameBoardCompactBindingImpl;
import app.board.databinding.GameBoardSmallBindingImpl;
import app.board.databinding.PrivacyPolicyActivityBinding;

/**
 * The app's binder mapper, as the binding compiler would have generated it: the root tag of an
 * inflated layout picks the binding class of the layout variant that the configuration chose.
 */
public final class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_main) {
            // The tag names the resource directory the layout was inflated from: the default one,
            // land or small.
            if ("layout/activity_main_0".equals(tag)) {
                return new GameBoardBindingImpl(view);
            }
            if ("layout-land/activity_main_0".equals(tag)) {
                return new GameBoardCompactBindingImpl(view);
            }
            if ("layout-small/activity_main_0".equals(tag)) {
                return new GameBoardSmallBindingImpl(view);
            }
            // A known layout with a null or unmatched tag throws instead of returning null.
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_privacy_policy) {
            return new PrivacyPolicyActivityBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any directory before /activity_main_0 matches, e.g. layout-land/activity_main_0; a null
        // tag skips to the next check and ends as 0.
        if (tag != null && tag.endsWith("/activity_main_0")) {
            return R.layout.activity_main;
        }
        return "layout/activity_privacy_policy_0".equals(tag) ? R.layout.activity_privacy_policy : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR.viewModel ? "viewModel" : id == BR._all ? "_all" : null;
    }
}
