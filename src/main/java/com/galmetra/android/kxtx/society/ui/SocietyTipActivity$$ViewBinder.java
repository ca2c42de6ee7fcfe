/*
 * Binds the five view fields of SocietyTipActivity to views inside the given source and clears
 * them again. bind hands its finder, target and source to InnerUnbinder, whose constructor looks
 * up each view by id and casts it to the field's type. unbind nulls those same fields and drops
 * the target, so it belongs after bind and works only once per binding.
 */
package com.galmetra.android.kxtx.society.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.comp.NoScrollGridView;

public class SocietyTipActivity$$ViewBinder<T extends SocietyTipActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the activity between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends com.galmetra.android.kxtx.society.ui.SocietyTipActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when the id is missing or the view has another type,
            // and the quoted field name goes into that failure's message.
            target.mHarvestTipUserAvatar = finder.findRequiredViewAsType(source, R.id.harvest_tip_user_avatar, "field 'mHarvestTipUserAvatar'", ImageView.class);
            target.mHarvestTipUserName = finder.findRequiredViewAsType(source, R.id.harvest_tip_user_name, "field 'mHarvestTipUserName'", TextView.class);
            target.mHarvestTipAmountTypeGridview = finder.findRequiredViewAsType(source, R.id.harvest_tip_amount_type_gridview, "field 'mHarvestTipAmountTypeGridview'", NoScrollGridView.class);
            target.mHarvestTipOtherAmountType = finder.findRequiredViewAsType(source, R.id.harvest_tip_other_amount_type, "field 'mHarvestTipOtherAmountType'", TextView.class);
            target.mHarvestTipAmountGuanghuabiCountType = finder.findRequiredViewAsType(source, R.id.harvest_tip_amount_guanghuabi_count, "field 'mHarvestTipAmountGuanghuabiCountType'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null, because the first call cleared it last,
            // and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mHarvestTipUserAvatar = null;
            target.mHarvestTipUserName = null;
            target.mHarvestTipAmountTypeGridview = null;
            target.mHarvestTipOtherAmountType = null;
            target.mHarvestTipAmountGuanghuabiCountType = null;

            // Cleared only after the fields, so a throw above never leaves the binder looking
            // unbound.
            this.target = null;
        }
    }
}
