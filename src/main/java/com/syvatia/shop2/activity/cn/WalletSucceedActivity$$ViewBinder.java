/*
 * Fills WalletSucceedActivity's seven view fields from the inflated layout by id, with every
 * lookup required, and unbind nulls the same seven fields. Each castView call gives the view its
 * field's declared type (ImageButton, TextView or Button). The string passed with each lookup
 * names the field for the error raised when that view is absent.
 */
package com.syvatia.shop2.activity.cn;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WalletSucceedActivity$$ViewBinder<T extends WalletSucceedActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backBtn = finder.castView(finder.<ImageButton>findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.title = finder.castView(finder.<TextView>findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // moneyWinText receives the formatted total, while moneyWinSufficient and moneyWinCash hold
    // the recharge and cashback lines.
    target.moneyWinText = finder.castView(finder.<TextView>findRequiredView(source, R.id.money_win_text, "field 'moneyWinText'"), R.id.money_win_text, "field 'moneyWinText'");
    target.commitBtn = finder.castView(finder.<Button>findRequiredView(source, R.id.commitBtn, "field 'commitBtn'"), R.id.commitBtn, "field 'commitBtn'");
    target.moneyWinSufficient = finder.castView(finder.<TextView>findRequiredView(source, R.id.money_win_sufficient, "field 'moneyWinSufficient'"), R.id.money_win_sufficient, "field 'moneyWinSufficient'");
    target.moneyWinCash = finder.castView(finder.<TextView>findRequiredView(source, R.id.money_win_cash, "field 'moneyWinCash'"), R.id.money_win_cash, "field 'moneyWinCash'");
    target.walletTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.wallet_tv, "field 'walletTv'"), R.id.wallet_tv, "field 'walletTv'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so the activity must not touch these views after
    // unbinding.
    target.backBtn = null;
    target.title = null;
    target.moneyWinText = null;
    target.commitBtn = null;
    target.moneyWinSufficient = null;
    target.moneyWinCash = null;
    target.walletTv = null;
  }
}
