/*
 * Binds DealFragment's container layout and remark field to the inflated views by id, and fails
 * with the field's name if a required view is missing. Unbinding clears both references.
 */
package com.hq.hepatitis.ui.management.focus.detail;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public class DealFragment$$ViewBinder<T extends DealFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lyContainer = finder.castView(finder.findRequiredView(source, R.id.ly_detal_container, "field 'lyContainer'"), R.id.ly_detal_container, "field 'lyContainer'");
        target.mEditText = finder.castView(finder.findRequiredView(source, R.id.et_deal, "field 'mEditText'"), R.id.et_deal, "field 'mEditText'");
    }

    @Override
    public void unbind(T target) {
        target.lyContainer = null;
        target.mEditText = null;
    }

}
