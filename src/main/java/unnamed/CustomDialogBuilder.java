/*
 * Collects dialog settings through chained setters and turns them into a TipDialog only when
 * create() runs. The setters just store values, except the resource-id overloads, which resolve
 * their text through the Context at once. create() inflates a fresh dialog_custom layout on every
 * call. It fills in the title, both buttons, the message or custom view, the background and the
 * icon from the stored fields, then returns the dialog without showing it. One builder can
 * therefore produce several dialogs with the same settings and listeners.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ImageLoaderUtil;
import com.belvilor.android.vertical_food.R;

public class CustomDialogBuilder {
	
	private Context context;
	private String title;
	private String message;
	private String leftButtonText;
	private String rightButtonText;
	private String backgroundUrl;
	/**
	 * Zero means no drawable; create() uses this id only when iconUrl is empty and the id is above
	 * zero.
	 */
	private int iconResId;
	/**
	 * Both flags default to true and are applied by create(), so without their setters the dialog
	 * can be cancelled by the back key and by touching outside it.
	 */
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside = true;

	private String iconUrl;
	
	private View customView;
	
	/**
	 * A null listener makes create() turn that button into a plain cancel button that only
	 * dismisses; any text set with it is then ignored.
	 */
	DialogInterface.OnClickListener leftListener;
	DialogInterface.OnClickListener rightListener;
	
	/**
	 * The Context supplies strings for the id overloads now, and the layout inflater and the
	 * dialog itself later in create().
	 */
	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialogBuilder setBackgroundUrl(String backgroundUrl){
		this.backgroundUrl = backgroundUrl;
		return this;
	}

	public CustomDialogBuilder setIconUrl(String iconUrl){
		this.iconUrl = iconUrl;
		return this;
	}

	public CustomDialogBuilder setIconResId(int iconResId){
		this.iconResId = iconResId;
		return this;
	}
	
	public CustomDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialogBuilder setMessage(int message) {
        this.message = (String) context.getText(message);
        return this;
    }
    
    public CustomDialogBuilder setCustomView(View customView){
    	this.customView = customView;
    	return this;
    }

    public CustomDialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
    
    public CustomDialogBuilder setCancelable(boolean cancelable){
    	this.cancelable = cancelable;
    	return this;
    }

	public CustomDialogBuilder setCanceledOnTouchOutside(boolean cancel){
		this.canceledOnTouchOutside = cancel;
		return this;
	}
    
    public CustomDialogBuilder setLeftButton(int leftText,
    		DialogInterface.OnClickListener listener){
    	this.leftButtonText = (String)context.getText(leftText);
    	this.leftListener = listener;
    	return this;
    }
    
    public CustomDialogBuilder setLeftButton(String leftText,
    		DialogInterface.OnClickListener listener){
    	this.leftButtonText = leftText;
    	this.leftListener = listener;
    	return this;
    }
    
    public CustomDialogBuilder setRightButton(int rightText,
    		DialogInterface.OnClickListener listener){
    	this.rightButtonText = (String)context.getText(rightText);
    	this.rightListener = listener;
    	return this;
    }
    
    public CustomDialogBuilder setRightButton(String rightText,
    		DialogInterface.OnClickListener listener){
    	this.rightButtonText = rightText;
    	this.rightListener = listener;
    	return this;
    }
    
    public TipDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        final TipDialog dialog = new TipDialog(context, R.style.dialog_force_recomm);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Inflated without a parent, so the root's own layout params are dropped; addContentView
        // below supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        View layout = inflater.inflate(R.layout.dialog_custom, null);
        TextView titleView = (TextView) layout.findViewById(R.id.title);
        TextView contentView = (TextView) layout.findViewById(R.id.message);
        TextView leftBtn = (TextView) layout.findViewById(R.id.btn_left);
        TextView rightBtn = (TextView) layout.findViewById(R.id.btn_right);
        ImageView dialogIconView = (ImageView) layout.findViewById(R.id.dialog_icon);
        ImageView dialogBgView = (ImageView) layout.findViewById(R.id.dialog_bg);
        LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.content);
        //dialog size
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //set title
        titleView.setText(title);
        //set left button
        if (leftListener != null) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftButtonText);
            if (leftListener != null) {
            	leftBtn.setOnClickListener(new View.OnClickListener() {
            		public void onClick(View v) {
            			// The caller's listener runs before dismiss, so it sees the dialog still
            			// showing but cannot keep it open; both buttons pass BUTTON_POSITIVE as
            			// the which value.
            			leftListener.onClick(dialog,
            					DialogInterface.BUTTON_POSITIVE);
            			dialog.dismiss();
            		}
            	});
            }
        } else {
        	// No left listener: the button stays visible, is labelled with the cancel string, and
        	// only dismisses.
        	leftBtn.setVisibility(View.VISIBLE);
        	leftBtn.setText(R.string.action_cancel);
        	leftBtn.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			dialog.dismiss();
        		}
        	});
        }
        //set right button
        if (rightListener != null) {
        	rightBtn.setVisibility(View.VISIBLE);
        	rightBtn.setText(rightButtonText);
            if (rightListener != null) {
            	rightBtn.setOnClickListener(new View.OnClickListener() {
            		public void onClick(View v) {
            			rightListener.onClick(dialog,
            					DialogInterface.BUTTON_POSITIVE);
            			dialog.dismiss();
            		}
            	});
            }
        } else {
        	// Same fallback for the right button, so a dialog built with no listeners shows two
        	// cancel buttons.
        	rightBtn.setVisibility(View.VISIBLE);
        	rightBtn.setText(R.string.action_cancel);
        	rightBtn.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			dialog.dismiss();
        		}
        	});
        }
        // set the message or the custom content
        if (message != null) {
            // The message takes priority: customView is used only when message is null, so setting
            // both shows only the text.
            contentView.setText(message);
        } else if (customView != null) {
            contentLayout.removeAllViews();
            // removeAllViews drops the content area's own children, message view included, and the
            // custom view then fills the area in both directions.
            contentLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

		// A null or empty URL skips loading and leaves dialog_bg as the layout defines it.
		if(!TextUtils.isEmpty(backgroundUrl)){
			ImageLoaderUtil.loadImage(backgroundUrl, dialogBgView);
		}

		// Icon precedence is URL, then resource id, then hidden; for example, iconUrl "" with
		// iconResId 0 sets GONE, so the icon takes no space.
		if(!TextUtils.isEmpty(iconUrl)){
			ImageLoaderUtil.loadImage(iconUrl, dialogIconView);
		}else if(iconResId > 0){
			dialogIconView.setBackgroundResource(iconResId);
		}else{
			dialogIconView.setVisibility(View.GONE);
		}
        dialog.setContentView(layout);
        return dialog;
    }
}
