package unnamed;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.vm.VipFMVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipConfigHandler extends Lambda implements Function1 {
   final VipFMVM viewModel;

   public VipConfigHandler(VipFMVM viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      AllConfig config = (AllConfig)value;
      App app = App.instance;
      AllConfig.SurplusConfig tryTimes;
      List<AllConfig.SurplusConfig.Surplus> surplusList;
      // A missing config or try_times section sets App.pendingList to null instead of keeping the
      // old list.
      if (config != null && (tryTimes = config.getTry_times()) != null) {
         surplusList = tryTimes.getConfig();
      } else {
         surplusList = null;
      }

      App.pendingList = surplusList;
      this.viewModel.applyConfig(config);
      // The config is cached as JSON after it is applied, and a null config is stored as "null".
      CacheDiskUtils.getInstance().put("CACHE_VIP_JSON", GsonUtils.toJson(config));
      return Unit.INSTANCE;
   }
}
