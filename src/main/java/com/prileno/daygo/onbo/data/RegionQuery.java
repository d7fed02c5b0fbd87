/*
 * Looks up where a mobile number was issued by scanning a bundled CSV asset line by line. The
 * first matching row is formatted as HTML with <br> line breaks, and a read error returns a short
 * failure message instead.
 */
package com.prileno.daygo.onbo.data;

import com.prileno.daygo.onbo.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 手机号归属地查询：号码前 7 位在 assets/phone_segment.csv（号段,省份,城市,运营商）中查找，结果为 HTML 文本
 */
public class RegionQuery {

    private static final String FILE = "phone_segment.csv";

    public static String query(String phone) {
        String number = phone.trim();
        // A number shorter than seven characters is matched whole, so it only hits a row whose
        // segment column is exactly that string.
        String segment = number.length() >= 7 ? number.substring(0, 7) : number;
        // try-with-resources closes the asset stream on every return path, whether or not a row
        // matched.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open(FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                // Rows without exactly four comma-separated fields are skipped, and the first
                // matching row wins.
                if (parts.length == 4 && parts[0].equals(segment)) {
                    return "号码：" + number + "<br>归属地：" + parts[1] + " " + parts[2] + "<br>运营商：" + parts[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "查询失败";
        }
        return "号码：" + number + "<br>未查询到该号段的归属地信息";
    }
}
