/*
 * Shows a grid of apps fetched from a remote JSON catalogue and pops up an interstitial ad.
 * onCreate starts the ad load, creates three empty lists and calls fetchApps, which posts a
 * request through Volley. On success, parseResponse fills three parallel lists from the "api"
 * array, binds the image and name lists to the grid through ImageListAdapter, and opens the row's
 * path as a URI on tap. A failed request only shows a toast. onDestroy releases the ad and stops
 * the queue, and it relies on both having been created during onCreate.
 */
package videoeditor.minimoviemakermusic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Last_Activity extends AppCompatActivity implements InterstitialAdListener {
    public static boolean showAds = true;
    private InterstitialAd interstitialAd;
    private GridView gridView;
    private ArrayList<String> imageUrls, names, filePaths;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_activity);
        loadInterstitialAd();

        gridView = (GridView) findViewById(R.id.gridView);

        imageUrls = new ArrayList<String>();
        names = new ArrayList<String>();
        filePaths = new ArrayList<String>();

        fetchApps();
    }

    private void fetchApps() {
        // The catalogue.url system property overrides the built-in URL when it is set.
        String urlJsonObj = System.getProperty("catalogue.url", "https://www.app-catalog.example/video_api/app_list.php");
        // This is a POST with a null body; Volley delivers the parsed JSONObject to onResponse on
        // the main thread.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj, (JSONObject) null,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Responce11111 ", "> " + response);
                        parseResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whatever its cause, shows this same toast, and parseResponse
                // is never reached, so the grid gets no adapter.
                Toast.makeText(Last_Activity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        });

        // The queue is kept in a field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjReq);
    }

    private void parseResponse(JSONObject response) {
        Log.e("Response", ">" + response);
        try {
            // A response without an "api" array throws JSONException, which is caught below, and
            // the lists stay empty.
            JSONArray jsonArray = response.getJSONArray("api");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The three lists are filled in step for each row so a grid position indexes all
                // of them. All three keys are read first, so a missing key adds nothing of the row.
                String image = jsonObject.getString("image");
                String name = jsonObject.getString("name");
                String path = jsonObject.getString("path");
                imageUrls.add(image);
                names.add(name);
                filePaths.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even after a JSONException, so the grid shows whatever rows were parsed before
        // the failure, possibly none.
        ImageListAdapter adapter = new ImageListAdapter(Last_Activity.this, imageUrls, names);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes filePaths, which is filled in step with the two lists given
                // to the adapter.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The path string is used directly as the URI; an empty or malformed one can leave
                // no matching activity, and then the tap does nothing.
                intent.setData(Uri.parse(filePaths.get(position)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The failure is only logged; the user sees nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() marks the activity to close, and the default back handling runs after it.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both objects are created during onCreate, so they are non-null here.
        interstitialAd.destroy();
        requestQueue.stop();
        super.onDestroy();
    }

    void loadInterstitialAd() {
        // The placement id comes from a string resource, and this activity receives the callbacks.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interestial));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * The empty callbacks here and below are required by InterstitialAdListener and take no
     * action.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * A failed load is ignored: no ad appears and no retry is made.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * The interstitial shows as soon as it loads, even if the user has moved to another screen,
     * until this one is destroyed.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
