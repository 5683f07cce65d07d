/*
 * Reads a track from an asset line by line into TraceLocation objects, and converts such a list to
 * plain LatLng points for drawing.
 */
package com.yy.autokey.map.trace;

import android.content.res.AssetManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A recorded track in an asset file: one point a line, "latitude,longitude,speed,bearing,time".
 */
public class TraceAsset {

    public static List<TraceLocation> parseLocationsData(AssetManager assets, String fileName) {
        List<TraceLocation> locations = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split(",");
                // A line with other than five comma-separated fields, such as a blank one, is
                // skipped; "30.1,120.2,5.5,90.0,1000" becomes latitude 30.1, longitude 120.2,
                // speed 5.5, bearing 90.0 and time 1000.
                if (f.length == 5) {
                    locations.add(new TraceLocation(Double.parseDouble(f[0]), Double.parseDouble(f[1]),
                            Float.parseFloat(f[2]), Float.parseFloat(f[3]), Long.parseLong(f[4])));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A read or number error ends parsing, and the points read before it are still
            // returned.
            e.printStackTrace();
        }
        return locations;
    }

    public static List<LatLng> traceLocationToMap(List<TraceLocation> locations) {
        List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return points;
    }
}
