/*
 * Builds the view for a native ad through ATNativeAdRenderer. createView gives an empty, white,
 * vertical LinearLayout. renderAdView fills that layout with a bold title, a description and a
 * call-to-action button taken from the NativeAd. renderAdView also stores those three views in the
 * public list mClickView, clearing it first, so after a render the list holds only that render's
 * views.
 */
package come.libii.toponad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renders a native feed ad as its title, text and call-to-action button. The views that take the
 * ad's click are collected in mClickView, for NativeAd.prepare.
 */
public class NativeDemoRender implements ATNativeAdRenderer {
    public List<View> mClickView = new ArrayList<>();
    /**
     * Context for every view this renderer creates.
     */
    private Activity mActivity;

    public NativeDemoRender(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        // The cast assumes the view came from createView; a view of any other type throws
        // ClassCastException here.
        LinearLayout layout = (LinearLayout) view;
        // Clearing the layout and the list first lets one layout be rendered again for a new ad
        // without stacking the old children or keeping stale click views.
        layout.removeAllViews();
        mClickView.clear();

        TextView title = new TextView(mActivity);
        title.setText(ad.getTitle());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView desc = new TextView(mActivity);
        desc.setText(ad.getDescriptionText());
        Button cta = new Button(mActivity);
        cta.setText(ad.getCallToActionText());
        // The colour is set explicitly against the white background from createView, instead of
        // relying on the theme's default text colour.
        title.setTextColor(Color.BLACK);
        desc.setTextColor(Color.BLACK);
        // The order here (title, description, button) is also the top-to-bottom order in the
        // layout, because the loop adds children from this list.
        Collections.addAll(mClickView, title, desc, cta);
        for (View child : mClickView) {
            layout.addView(child);
        }
    }
}
