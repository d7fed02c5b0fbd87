/*
 * Loads article lists by game name from a bundled JSON asset, parsing the whole file with Gson on
 * every call.
 */
package com.prileno.daygo.onbo.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prileno.daygo.onbo.App;
import com.prileno.daygo.onbo.entity.DataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏攻略文章，来自 assets/articles.json：游戏名 -> 文章列表（title, img, content）
 */
public class ArticleRepository {

    private static final String FILE = "articles.json";

    public static List<DataModel> getArticles(String name) {
        // try-with-resources closes the reader even when parsing fails.
        try (Reader reader = new InputStreamReader(App.getContext().getAssets().open(FILE), StandardCharsets.UTF_8)) {
            Map<String, List<DataModel>> all = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<DataModel>>>() {
                    }.getType());
            // An unknown name or an unreadable file gives a new empty list instead of null.
            if (all != null && all.get(name) != null) {
                return all.get(name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
