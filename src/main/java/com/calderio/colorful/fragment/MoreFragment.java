/*
 * Shows seven icons that each open an outside contact: two start a mail compose screen and five
 * open a web page. onCreate fills a map from icon view id to an (email, url) pair, onCreateView
 * makes the fragment every icon's click listener, and onClick looks the tapped id up in that map.
 * The Fragment lifecycle runs onCreate before onCreateView, so the map is filled before any click
 * can arrive.
 */
package com.calderio.colorful.fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.calderio.colorful.R;

import java.util.HashMap;
import java.util.Map;

public class MoreFragment extends Fragment implements View.OnClickListener {

    /**
     * Keyed by view resource id; first holds a mail address or null, second a web address or null.
     */
    private final Map<Integer, Pair<String, String>> btnActions = new HashMap<>();

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_more, container, false);
        ImageView idIvShoppingCart = layout.findViewById(R.id.id_iv_shopping_cart);
        ImageView idIvAmazon = layout.findViewById(R.id.id_iv_amazon);
        ImageView idIvWinunite = layout.findViewById(R.id.id_iv_winunite);
        ImageView idIvFacebook = layout.findViewById(R.id.id_iv_facebook);
        ImageView idIvPinterest = layout.findViewById(R.id.id_iv_pinterest);
        ImageView idIvYoutube = layout.findViewById(R.id.id_iv_youtube);
        ImageView idIvTwitter = layout.findViewById(R.id.id_iv_twitter);

        idIvShoppingCart.setOnClickListener(this);
        idIvAmazon.setOnClickListener(this);
        idIvWinunite.setOnClickListener(this);
        idIvFacebook.setOnClickListener(this);
        idIvPinterest.setOnClickListener(this);
        idIvYoutube.setOnClickListener(this);
        idIvTwitter.setOnClickListener(this);
        return layout;
    }


    @Override
    public void onClick(View v) {
        // An id missing from the map gives null and the click is ignored. A pair with both parts
        // set would start two activities, mail first; each entry put in onCreate sets exactly one
        // part.
        Pair<String, String> pair = btnActions.get(v.getId());
        if (pair != null) {
            if (pair.first != null) {
                // ACTION_SENDTO with a mailto URI asks the system for an app that composes mail to
                // that address.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + pair.first)));
            }
            if (pair.second != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pair.second)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnActions.put(R.id.id_iv_amazon, new Pair<String, String>("service@vendor.example", null));
        btnActions.put(R.id.id_iv_facebook, new Pair<String, String>(null, "https://www.facebook.com/examplevendor/"));
        btnActions.put(R.id.id_iv_pinterest, new Pair<String, String>(null, "https://www.pinterest.com/examplevendor/"));
        btnActions.put(R.id.id_iv_shopping_cart, new Pair<String, String>(null, "https://www.vendor.example"));
        btnActions.put(R.id.id_iv_twitter, new Pair<String, String>(null, "https://twitter.com/examplevendor"));
        btnActions.put(R.id.id_iv_winunite, new Pair<String, String>("support@vendor.example", null));
        btnActions.put(R.id.id_iv_youtube, new Pair<String, String>(null, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/featured"));
    }
}
