/*
 * Click handler that opens a fixed promo page in CommonWebviewActivity, launched from the local
 * videos fragment's host activity. Each click builds a new Message with only its url set and hands
 * it to the web view launcher.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.vertical_food.ui.CommonWebviewActivity;
import com.belvilor.android.vertical_food.ui.fragments.LocalVideosFragment;

public class LocalVideosPromoClickListener implements View.OnClickListener{
  final LocalVideosFragment fragment;

  public LocalVideosPromoClickListener(LocalVideosFragment localVideosFragment) {
    this.fragment = localVideosFragment;
  }

  @Override
  public void onClick(View view) {
    Message msg = new Message();
    msg.url =
      "http://entry.baidu.com/rp/hot?mobile=true&di=AD_UNIT_ID&tus=AD_UNIT_ID_txt%7CAD_UNIT_ID_img&url=http%3A%2F%2Fwww.media-site.example";
    CommonWebviewActivity.invoke(LocalVideosFragment.getHostActivity(fragment), msg);
  }
}
