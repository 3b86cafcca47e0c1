/*
 * Full-width dialog that shows a playlist's name and either passes the playlist to
 * PlaylistAttentionHelper.attentionPlaylist or simply closes. Both constructors build and wire the
 * views at once, so showPlaylist can be called on the same instance repeatedly. Each call replaces
 * the stored playlist and source that the attention button later hands to the helper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_food.R;

/**
 * 订阅合集提示
 */
public class PlaylistAttentionDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView titleView;
    private TextView attentionButton;
    private TextView cancelButton;
    private RelativeLayout layerView;
    private PlayList playList;
    private String source = "";

    public PlaylistAttentionDialog(Context context) {
        super(context,R.style.attention_pl_dialog_style);
        this.context = context;
        initViews();
    }

    public PlaylistAttentionDialog(Context context, int theme) {
        super(context,R.style.attention_pl_dialog_style);
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs from the constructors, so titleView and the buttons exist before any showPlaylist call.
     * Zeroing the decor view's padding and setting MATCH_PARENT width lets the layout span the
     * whole window width.
     */
    private void initViews(){
        setContentView(R.layout.layer_attention_pl_dialog);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        //初始化subViews
        titleView = (TextView) findViewById(R.id.tv_pl_title);
        attentionButton = (TextView) findViewById(R.id.tv_pl_attention);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        layerView = (RelativeLayout) findViewById(R.id.layer_pl_attention);
        //attach event listeners
        layerView.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * A null playList is ignored and the dialog stays hidden, so it is not shown through this path
     * without a playlist to act on.
     */
    public void showPlaylist(PlayList playList,String source){
        if(playList != null){
            this.playList = playList;
            this.source = source;
            titleView.setText(this.playList.name);
            this.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The attention button calls the helper with the stored playlist and source before
        // dismissing; the cancel button and the layer view only dismiss.
        if(v == attentionButton){
            PlaylistAttentionHelper.attentionPlaylist(context, playList, source, null, "");
            dismiss();
        }else if(v == cancelButton || v == layerView){
            dismiss();
        }
    }
}
