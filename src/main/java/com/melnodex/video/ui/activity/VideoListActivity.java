/*
 * Shows the catalogue's titles in a plain list and opens VideoPlayActivity with the tapped entry's
 * id; the player shares readCatalogue and reads the file again.
 */
package com.melnodex.video.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** The video catalogue, assets/videos.json ([{id, title, url}]), as a list of titles. */
public class VideoListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final JSONArray videos = readCatalogue(this);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < videos.length(); i++) {
            // optString gives an empty title when the key is absent, and titles keeps the
            // catalogue's order, so a list position is also the array index.
            titles.add(videos.optJSONObject(i).optString("title"));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            // optInt gives 0 for an entry without an id.
            intent.putExtra("cid", videos.optJSONObject(position).optInt("id"));
            startActivity(intent);
        });
        setContentView(list);
    }

    static JSONArray readCatalogue(Context context) {
        try (InputStream in = context.getAssets().open("videos.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // A missing asset or malformed JSON yields an empty array, so the list shows nothing
            // instead of crashing.
            return new JSONArray();
        }
    }
}
