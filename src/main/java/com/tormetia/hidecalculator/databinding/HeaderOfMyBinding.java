/*
 * Base binding for the header. It holds five TextViews and the FrmMyVM they display, and it
 * reserves 4 local field slots for the view model's observable texts, which the subclass watches.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetia.hidecalculator.vm.FrmMyVM;

@SuppressWarnings("unused")
public abstract class HeaderOfMyBinding extends ViewDataBinding {

  public final TextView tvFirst;
  public final TextView tvFourth;
  public final TextView tvSecond;
  public final TextView tvThird;
  public final TextView tvFifth;
  /**
   * This is assigned through setVm, which the subclass implements so that assigning it also
   * schedules a rebind.
   */
  public FrmMyVM vm;

  public HeaderOfMyBinding(Object _bindingComponent, View _root, TextView tvFirst,
      TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth) {
    super(_bindingComponent, _root, 4);
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
  }

  public abstract void setVm(FrmMyVM vm);
}
