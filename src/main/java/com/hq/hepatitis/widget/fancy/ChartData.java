package com.hq.hepatitis.widget.fancy;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One line of a FancyChart: points by x, with an axis label, a value text and a date per x.
 */
public class ChartData {
    final int color;
    final TreeMap<Integer, Double> points = new TreeMap<>();
    final Map<Integer, String> xValues = new HashMap<>();
    final Map<Integer, String> values = new HashMap<>();
    final Map<Integer, String> dates = new HashMap<>();

    public ChartData(String colorHex) {
        color = Color.parseColor(colorHex);
    }

    public void addPoint(int x, double y) {
        points.put(x, y);
    }

    public void addXValue(int x, String label) {
        xValues.put(x, label);
    }

    public void addValue(int x, String value) {
        values.put(x, value);
    }

    public void addData(int x, String date) {
        dates.put(x, date);
    }
}
