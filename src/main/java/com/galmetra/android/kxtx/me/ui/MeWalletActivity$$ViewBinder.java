/*
 * Binds the four MeWalletActivity view fields to their layout ids through a Finder and clears them
 * on unbind. bind returns an InnerUnbinder that holds the target; unbind nulls every field and
 * then the target, so a second unbind throws IllegalStateException.
 */
package com.galmetra.android.kxtx.me.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galmetra.android.kxtx.R;

public class MeWalletActivity$$ViewBinder<T extends MeWalletActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeWalletActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and cast to the given type; the quoted field name labels the error
      // when the view is missing.
      target.mMeRevenueAndExpenditureDetailsBtn = finder.findRequiredViewAsType(source, R.id.me_revenue_and_expenditure_details_btn, "field 'mMeRevenueAndExpenditureDetailsBtn'", TextView.class);
      target.mMeCurrentBalance = finder.findRequiredViewAsType(source, R.id.me_current_balance, "field 'mMeCurrentBalance'", TextView.class);
      target.mMeWalletConfirmPaymentBtn = finder.findRequiredViewAsType(source, R.id.me_wallet_confirm_payment_btn, "field 'mMeWalletConfirmPaymentBtn'", Button.class);
      target.mRechargeRl = finder.findRequiredViewAsType(source, R.id.recharge_rl, "field 'mRechargeRl'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so this guard rejects a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMeRevenueAndExpenditureDetailsBtn = null;
      target.mMeCurrentBalance = null;
      target.mMeWalletConfirmPaymentBtn = null;
      target.mRechargeRl = null;

      this.target = null;
    }
  }
}
