/*
 * Full-screen screen that promotes other apps on the Play Store. It loads a banner and an
 * interstitial ad, wires three social-style layouts and a back button, and fills an image slider
 * with two captioned slides. Every tap on a layout or a slide becomes a store link and goes
 * through openStoreLink, which starts a view intent and shows a toast when nothing can handle it.
 * onCreate calls setContentView before the setup methods because they look views up by id.
 * shareUri is shared by both click handlers and holds the last link opened.
 */
package videoeditor.minimoviemakermusic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class Invite_friends extends Activity implements View.OnClickListener, ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {

    LinearLayout facebookLayout, whatsAppLayout, instagramLayout;
    Uri shareUri;

    private InterstitialAd interstitialAd;
    private ImageView backButton;
    private SliderLayout sliderLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_invite_friends);
        // Ads are requested before the views are wired, so the interstitial may cover the screen
        // as soon as it loads.
        loadInterstitialAd();
        loadBannerAd();
        setupSocialButtons();
        setupSlider();
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interestial_ad_google));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Showing from onAdLoaded makes the ad pop up as soon as it is ready, with no user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitialAd();
            }
        });
    }

    /**
     * show() is only called when isLoaded() reports the ad is ready, so an unloaded ad is never shown.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void setupSlider() {
        sliderLayout = (SliderLayout) findViewById(R.id.slider);

        // A HashMap has no set iteration order, so the slides may not appear in insertion order.
        // Each key is both the slide caption and the text that onSliderClick matches.
        HashMap<String, Integer> url_maps = new HashMap<String, Integer>();
        url_maps.put("HD MX Player", R.drawable.hd_mx_player);
        url_maps.put("Village Photo Editor", R.drawable.village_photo);

        for (String name : url_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            // The bundle must be attached before getBundle() is used, or putString would have
            // nothing to write into; the "extra" key is read back in onSliderClick.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", name);

            sliderLayout.addSlider(textSliderView);
        }
        // The transformer, indicator and animation are set once, after all slides have been added.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Background2Foreground);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // The value is in milliseconds, so each slide stays for two seconds before the slider
        // moves on.
        sliderLayout.setDuration(2000);
        // The activity registers itself, but its page-change callbacks are empty.
        sliderLayout.addOnPageChangeListener(this);

    }

    public void loadBannerAd() {
        // The layout must contain adView, or findViewById returns null and loadAd throws.
        AdView ad = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    private void setupSocialButtons() {
        facebookLayout = (LinearLayout) findViewById(R.id.llFacebook);
        whatsAppLayout = (LinearLayout) findViewById(R.id.llWhatsApp);
        instagramLayout = (LinearLayout) findViewById(R.id.llInstagram);

        facebookLayout.setOnClickListener(this);
        whatsAppLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);

        // The back button goes through the same onClick switch as the three layouts.
        backButton = (ImageView) findViewById(R.id.backward);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the four views registered in setupSocialButtons reach this method, and any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.backward:
                finish();
                break;
            case R.id.llWhatsApp:
                // Each case stores the store page it opens in shareUri and hands it to
                // openStoreLink.
                shareUri = Uri.parse("https://play.google.com/store/apps/details?id=com.auto.maxplayer");
                openStoreLink(shareUri);
                break;
            case R.id.llFacebook:
                shareUri = Uri.parse("https://play.google.com/store/apps/details?id=com.auto.gallery");
                openStoreLink(shareUri);
                break;
            case R.id.llInstagram:
                shareUri = Uri.parse("https://play.google.com/store/apps/details?id=com.auto.photocollagemaker");
                openStoreLink(shareUri);
                break;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Concatenating with "" turns a missing "extra" value into the string "null", so equals
        // never throws and such a slide matches neither branch.
        String get = "" + slider.getBundle().get("extra");

        // The captions must match the keys put in setupSlider exactly; any other text opens
        // nothing.
        if (get.equals("HD MX Player")) {
            shareUri = Uri.parse("https://play.google.com/store/apps/details?id=com.autovideo.hdmxplayer");
            openStoreLink(shareUri);
        } else if (get.equals("Village Photo Editor")) {
            shareUri = Uri.parse("https://play.google.com/store/apps/details?id=com.auto.villagephotoeditor");
            openStoreLink(shareUri);
        }
    }

    /**
     * These page-change callbacks are required by ViewPagerEx.OnPageChangeListener but need no handling here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The parameter shadows the field, so the method uses the argument it is given.
     */
    private void openStoreLink(Uri shareUri) {
        // ACTION_VIEW on an https URI can be handled by the store app or a browser. The toast
        // appears whenever no activity at all can handle the intent.
        Intent shareLinkIntent = new Intent(Intent.ACTION_VIEW, shareUri);
        try {
            startActivity(shareLinkIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Invite_friends.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
