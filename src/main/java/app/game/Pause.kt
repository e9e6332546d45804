package app.game

import kotlinx.coroutines.delay

/**
 * The wait before each of the computer's shots shows, so the person can follow them.
 */
suspend fun pause() = delay(700)
