/*
 * play installs controls, sets the path and starts playback. onStateChanged then drives the same
 * player from lifecycle events, but only once the view is added as an observer to a lifecycle.
 */
package com.tormetia.hidecalculator.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.MediaController
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A VideoView with play controls that pauses, resumes and stops with the screen it is observed by.
 */
class EgVideoView(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs), LifecycleEventObserver {

    fun play(path: String) {
        // Each call builds a new MediaController, anchored to this view so its controls appear
        // over the video.
        setMediaController(MediaController(context).also { it.setAnchorView(this) })
        setVideoPath(path)
        start()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_RESUME -> start()
            // stopPlayback releases the player, so video shows again only after another play call.
            Lifecycle.Event.ON_DESTROY -> stopPlayback()
            else -> {}
        }
    }
}
