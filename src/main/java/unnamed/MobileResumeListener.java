package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_food.ui.widget.PlayView;

class MobileResumeListener implements DialogInterface.OnClickListener {

    final MobileNetworkReceiver receiver;

    MobileResumeListener(MobileNetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pause time becomes the total time spent paused, for example 5000 if resumed 5
        // seconds after a first pause.
        PlayView.setPauseTime(receiver.playView, System.currentTimeMillis() - PlayView.getPauseTime(receiver.playView));
        PlayView.getPlayer(receiver.playView).start();
        // Seeking after start returns to the saved position in case the player drifted while
        // paused.
        PlayView.getPlayer(receiver.playView).seekTo(PlayView.getPausePosition(receiver.playView));
    }
}
