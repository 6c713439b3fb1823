/*
 * Binds the edit_text view to SearchActivity's editText field, failing if the layout lacks it, and
 * clears the field on unbind.
 */
package com.hq.hepatitis.ui.home.search;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the view be released once the activity is gone.
        target.editText = null;
    }
}
