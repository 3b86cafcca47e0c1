/*
 * Dialog button handler that stops playback on the PlayView held by the given
 * MobileNetworkReceiver, calling its play controller's stop with true.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_food.ui.widget.PlayView;

class MobileStopListener implements DialogInterface.OnClickListener {

    final MobileNetworkReceiver receiver;

    MobileStopListener(MobileNetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayView.getPlayController(receiver.playView).stop(true);
    }
}
