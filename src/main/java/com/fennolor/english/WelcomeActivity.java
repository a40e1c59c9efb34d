/*
 * Shows a five-page introduction on first launch, then hands over to MainActivity. onCreate checks
 * the IsFirstTimeLaunch preference, builds the pager, dots and buttons, and fetches ad
 * configuration into AppConfig's static fields before attaching the slide adapter. Swiping or
 * pressing next runs pageChangeListener, which redraws the dots through addBottomDots and swaps
 * the next label and skip visibility on the last page. Skip, next past the last page and the
 * returning-user path all end in launchMainActivity, which clears the flag so later launches open
 * the main screen directly.
 */
package com.fennolor.english;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.menu.AppConfig;
import app.menu.IntroPrefs;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Wraps the preferences; its prefs are read for the first-launch flag and its editor is
     * written when leaving this screen.
     */
    public IntroPrefs prefManager;
    public ViewPager viewPager;
    public SlidePagerAdapter adapter;
    public LinearLayout layoutDots;
    public Button skipButton,nextButton;
    public TextView[] dotViews;
    /**
     * Slide layout resources in display order; their count sets the pager size, the number of dots
     * and the last-page check.
     */
    public int[] layouts;

    /**
     * Clears the first-launch flag with a synchronous commit before starting MainActivity, so the
     * flag is stored even if the process ends soon after; finish removes this screen from the back
     * stack.
     */
    public final void launchMainActivity() {
        prefManager.editor.putBoolean("IsFirstTimeLaunch", false);
        prefManager.editor.commit();
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new IntroPrefs(this);
        // The flag defaults to true, so a fresh install with no stored value sees the slides; once
        // launchMainActivity has written false, the main screen is started instead.
        if(!prefManager.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            launchMainActivity();
            finish();
        }
        // Lets the layout draw behind the status bar on Lollipop and later, pairing with the
        // transparent status bar set below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome);
        viewPager = findViewById(R.id.view_pager);
        layoutDots = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        layouts = new int[]{R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3, R.layout.welcome_slide4, R.layout.welcome_slide5};

        // Draws the dots for page 0 before any adapter exists, since this needs only layouts and
        // layoutDots.
        addBottomDots(0);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        adapter = new SlidePagerAdapter();

       // The adapter is attached only after the ad configuration request answers or fails, or
       // straight away when offline. When the response parses, the AppConfig ad IDs are already
       // set by the time the slides appear. The queue serves this one request and then stops.
       if(AppConfig.isNetworkAvailable(this) ){
           RequestQueue requestQueue= Volley.newRequestQueue(this);
           StringRequest stringRequest=new StringRequest(Request.Method.GET, "https://adconfig.example/getadid.php?pkgname=com.fennolor.english", new Response.Listener<String>() {
               @Override
               public void onResponse(String response) {
                   try {
                       // The response is read as a JSON array of objects each carrying ads, c_name
                       // and l_name; adsStatus is overwritten by every element, so the last
                       // element's value wins, while c_name selects which AppConfig ID receives
                       // l_name and unknown names are ignored.
                       JSONArray jsonArray=new JSONArray(response);
                       for(int i=0;i<jsonArray.length();i++){
                           JSONObject jsonObject=jsonArray.getJSONObject(i);
                           AppConfig.adsStatus=jsonObject.getString("ads");
                           String cname=jsonObject.getString("c_name");
                           String lname=jsonObject.getString("l_name");
                           System.out.println(lname);
                           if(cname.equals("appid")){
                               AppConfig.appId=jsonObject.getString("l_name");
                           }
                           if(cname.equals("video")){
                               AppConfig.videoId=jsonObject.getString("l_name");
                           }
                           if(cname.equals("interstitial")){
                               AppConfig.interstitialId=jsonObject.getString("l_name");
                           }
                           if(cname.equals("native")){
                               AppConfig.nativeId=jsonObject.getString("l_name");
                           }
                           if(cname.equals("fbinterstitial")){
                               AppConfig.fbInterstitialId=jsonObject.getString("l_name");
                           }
                           if(cname.equals("fbbanner")){
                               AppConfig.fbBannerId=jsonObject.getString("l_name");
                           }
                       }
                       viewPager.setAdapter(adapter);
                   } catch (JSONException e) {
                       e.printStackTrace();
                       viewPager.setAdapter(adapter);
                   }
                   requestQueue.stop();
               }
           }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                   viewPager.setAdapter(adapter);
                   requestQueue.stop();
               }
           });
           // Allows each attempt up to 60000 ms before timing out, with Volley's default retry
           // count and backoff multiplier; the error listener runs once these are used up.
           stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
           requestQueue.add(stringRequest);
       }
       else
       {
           viewPager.setAdapter(adapter);
       }
        // Registered whether or not the adapter is attached yet; it only fires once pages exist.
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMainActivity();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on the last page, index 4, current becomes 5, which is not below the
                // five layouts, so the main screen opens instead of paging.
                int current = viewPager.getCurrentItem() + 1;
                if (current < layouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    launchMainActivity();
                }
            }
        });
    }

    /**
     * Rebuilds every dot from scratch on each page change rather than recoloring, painting all in
     * the inactive color for currentPage and then the current one in that page's active color.
     * Both color arrays are indexed by page, so each needs at least as many entries as layouts.
     */
    public final void addBottomDots(int currentPage) {
        dotViews = new TextView[layouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        layoutDots.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            // Renders a bullet character from an HTML entity.
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(colorsInactive[currentPage]);
            layoutDots.addView(dotViews[i]);
        }
        if (dotViews.length > 0) {
            dotViews[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            // On the last page the next button reads as start and skip is hidden, since next
            // already leaves; any other page restores both.
            if (position == layouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { }
        @Override
        public void onPageScrollStateChanged(int arg0) { }
    };


    /**
     * Supplies one freshly inflated view per slide, and the view itself serves as the page key.
     */
    public class SlidePagerAdapter extends PagerAdapter{

        public LayoutInflater inflater;
        @Override
        public int getCount() {
            return layouts.length;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the view as its key.
            return view == obj;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
