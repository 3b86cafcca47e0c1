/*
 * Parses the PlayView's current video at its current resolution, with parseByType when byType is
 * true and parse otherwise. It then calls PlayView.afterParse in both cases, after the chosen
 * parse call returns.
 */
package unnamed;

import com.belvilor.android.vertical_food.ui.widget.PlayView;

public class PlayViewParseRunnable implements Runnable{

    final PlayView playView;
    final boolean byType;

    public PlayViewParseRunnable(PlayView playView, boolean byType) {
        this.playView = playView;
        this.byType = byType;
    }

    @Override
    public void run() {
        if(byType){
            PlayView.getVideoParser(playView).parseByType(PlayView.getVideo(playView), PlayView.getResolu(playView),true);
        }else{
            PlayView.getVideoParser(playView).parse(PlayView.getVideo(playView), PlayView.getResolu(playView),true);
        }
        PlayView.afterParse(playView);
    }
}
