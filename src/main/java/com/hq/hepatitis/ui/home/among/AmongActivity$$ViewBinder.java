/*
 * Binds three views of the assay list screen onto the matching fields of an AmongActivity: the
 * list, the floating action button and the empty-state layout. bind looks up and casts each view,
 * and unbind clears the same three fields.
 */
package com.hq.hepatitis.ui.home.among;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;
import com.hq.hepatitis.widget.TRecyclerView;

public class AmongActivity$$ViewBinder<T extends AmongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up with findRequiredView and then cast to the field's type, so the
        // string names the field that the lookup or cast is filling.
        view = finder.findRequiredView(source, R.id.my_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.my_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.llyt_empty, "field 'llytEmpty'");
        target.llytEmpty = finder.castView(view, R.id.llyt_empty, "field 'llytEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity keeps no references to these views
        // once unbound.
        target.recyclerView = null;
        target.fab = null;
        target.llytEmpty = null;
    }
}
