/*
 * Looks up the requested id in the catalogue and plays the first matching entry's url in a
 * VideoView, or shows a toast and closes when no entry matches.
 */
package com.melnodex.video.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.VideoView;

import org.json.JSONArray;
import org.json.JSONObject;

/** Plays the catalogue entry whose id is the extra "cid", full screen. */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is -1 when the extra is absent; an entry without an id reads as 0, so it
        // matches only a cid of 0.
        int cid = getIntent().getIntExtra("cid", -1);
        JSONArray videos = VideoListActivity.readCatalogue(this);
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.optJSONObject(i);
            if (video.optInt("id") == cid) {
                VideoView view = new VideoView(this);
                setContentView(view);
                view.setVideoURI(Uri.parse(video.optString("url")));
                view.start();
                return;
            }
        }
        Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();
        finish();
    }
}
