/*
 * Binds activity_privacy_policy without any variables: the constructor only looks up the web view,
 * and every binding hook does nothing, reports no pending work or rejects the variable.
 */
package app.board.databinding;

import android.view.View;
import android.webkit.WebView;

/**
 * Binding of activity_privacy_policy: it binds no variables, it only finds the web view.
 */
public final class PrivacyPolicyActivityBinding extends androidx.databinding.ViewDataBinding {
    public final WebView wvPrivacyPolicy;

    public PrivacyPolicyActivityBinding(View view) {
        // Zero observed fields, so onFieldChange never has anything to react to.
        super((Object) null, view, 0);
        this.wvPrivacyPolicy = view.findViewById(com.zalnono.sea.battle.R.id.wvPrivacyPolicy);
        view.setTag(null);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
