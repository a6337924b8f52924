/*
 * Builds the marker view for a map point: an inflated image layout loading the point's icon URL
 * when one is set, otherwise a blank View, with the point stored as the tag.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.utils.Model;

public class MapPointView {
	public static View get(Context context, Model.MapPoint mapPoint, HttpImageView.OnDataLoadedListener listener) {
		View view;
		if (mapPoint.IconUrl != null && !mapPoint.IconUrl.equals("")) {
			view = LayoutInflater.from(context).inflate(R.layout.view_mappoint_image, null);
			HttpImageView imageView = (HttpImageView)view.findViewById(R.id.imageView);
			imageView.setImageUrl(mapPoint.IconUrl+"?80dp", 0, 0, listener);
		} else {
			view = new View(context);
		}
		if (view != null) view.setTag(mapPoint);
		return view;
	}
}
