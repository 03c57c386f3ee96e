/*
 * SchemeHandler implementation marked with Binding for that interface. Each of its three methods
 * forwards to the matching SchemeHandler.DefaultImpls static method, passing itself as the
 * receiver, so all behavior lives there.
 */
package router.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import push.PushBean;

import app.sequence.Binding;

@Binding(SchemeHandler.class)
public final class RouterServiceImpl implements SchemeHandler {
  @Override
  @NonNull
  public String getSource() {
    return SchemeHandler.DefaultImpls.getSource(this);
  }

  @Override
  public void handleScheme(@Nullable Context context, @NonNull String scheme) {
    SchemeHandler.DefaultImpls.handleScheme(this, context, scheme);
  }

  @Override
  public void handleBean(@NonNull PushBean bean) {
    SchemeHandler.DefaultImpls.handleBean(this, bean);
  }
}
