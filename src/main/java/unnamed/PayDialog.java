package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tormetia.hidecalculator.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PayDialog extends BaseDialog {
   public DeviceInfoHelper scope;
   public final Lazy<View> leaveButton = LazyKt.lazy(new LeaveButtonLookup(this));
   public final Lazy<View> buyButton = LazyKt.lazy(new BuyButtonLookup(this));
   public String payType;
   public PayDialogCallback callback;
   public CheckBox aliCheckBox;
   public CheckBox wechatCheckBox;

   public PayDialog(Context context) {
      super(context);
      this.payType = "wx";
   }

   @Override
   public final int getLayoutId() {
      return R.layout.dialog_vip_pressback;
   }

   @Override
   public final void setupWindow() {
      Window window = this.getWindow();
      if (window != null) {
         window.setGravity(Gravity.CENTER_VERTICAL);
         WindowManager.LayoutParams attributes = window.getAttributes();
         int screenWidth = ScreenUtils.getScreenWidth();
         // Leaves 12dp of total width margin; e.g. a 1080px screen at density 3 gives 1080 - 36 =
         // 1044px.
         attributes.width = screenWidth - SizeUtils.dp2px(12.0F);
      }

      this.setCancelable(true);
   }

   @Override
   public final void initListeners() {
      this.leaveButton.getValue().setOnClickListener(new VipOptionClickListener(this, 0));
      this.buyButton.getValue().setOnClickListener(new VipOptionClickListener(this, 1));
      // Either check box may be absent from the layout, so each listener is attached only when its
      // view is found.
      this.wechatCheckBox = this.findViewById(R.id.cbWechat);
      this.aliCheckBox = this.findViewById(R.id.cbAli);
      CheckBox checkBox = this.wechatCheckBox;
      if (checkBox != null) {
         checkBox.setOnCheckedChangeListener(new PayChannelCheckListener(this, 0));
      }
      checkBox = this.aliCheckBox;
      if (checkBox != null) {
         checkBox.setOnCheckedChangeListener(new PayChannelCheckListener(this, 1));
      }
   }
}
