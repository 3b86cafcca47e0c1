/*
 * Click handler that opens a fixed promo page in CommonWebviewActivity, launched from the related
 * video fragment's play activity. Each click uses a new Message whose only set field is url.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.vertical_food.ui.CommonWebviewActivity;
import com.belvilor.android.vertical_food.ui.fragments.RelateVideoFragment;

public class RelatePromoClickListener  implements View.OnClickListener{
  final RelateVideoFragment fragment;

  public RelatePromoClickListener(RelateVideoFragment relateVideoFragment) {
    this.fragment = relateVideoFragment;
  }

  @Override
  public void onClick(View v) {
    Message msg = new Message();
    msg.url =
      "http://entry.baidu.com/rp/hot?mobile=true&di=AD_UNIT_ID&tus=AD_UNIT_ID_txt%7CAD_UNIT_ID_img&url=http%3A%2F%2Fwww.media-site.example";
    CommonWebviewActivity.invoke(RelateVideoFragment.getPlayActivity(fragment), msg);
  }
}
