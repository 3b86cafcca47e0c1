package unnamed;

import com.belvilor.android.vertical_food.ui.widget.PlayView;

/**
 * Runs the video parse and then the after-parse step in sequence. byType chooses parseByType over
 * parse.
 */
public class PlayViewParseRunnable implements Runnable{

    final PlayView playView;
    final boolean byType;

    public PlayViewParseRunnable(PlayView playView, boolean t) {
        this.playView = playView;
        byType = t;
    }

    @Override
    public void run() {
        if(byType){
            PlayView.getVideoParser(playView).parseByType(PlayView.getVideo(playView), PlayView.getParseCallback(playView),true);
        }else{
            PlayView.getVideoParser(playView).parse(PlayView.getVideo(playView), PlayView.getParseCallback(playView),true);
        }
        // afterParse runs after the parse call returns, so any callback issued synchronously has
        // already fired.
        PlayView.afterParse(playView);
    }
}
