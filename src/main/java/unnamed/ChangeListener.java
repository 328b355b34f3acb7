package unnamed;

import androidx.databinding.InverseBindingListener;

import com.tormetia.hidecalculator.databinding.ActLoginBindingImpl;
import com.tormetia.hidecalculator.vm.LoginActVM;

/**
 * The login binding's two-way listener: writes the view's value back into the view model field.
 * which: 0 the agreement check box (agreed), 1 the password edit, 2 the account edit.
 */
public final class ChangeListener implements InverseBindingListener {
    public final ActLoginBindingImpl binding;
    public final int which;

    public ChangeListener(ActLoginBindingImpl binding, int which) {
        this.binding = binding;
        this.which = which;
    }

    @Override
    public void onChange() {
        LoginActVM viewModel = binding.mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (which) {
            case 0:
                viewModel.agreed.set(binding.agreeCheck.isChecked());
                break;
            case 1:
                viewModel.password.set(binding.passwordEdit.getText().toString());
                break;
            default:
                viewModel.account.set(binding.accountEdit.getText().toString());
                break;
        }
    }
}
