/*
 * Reads the current account's user id from the AccountManager singleton rather than from the
 * module, casting the account info to UserInfo; a null id throws NullPointerException.
 */
package nns.detail;

import com.xingin.account.AccountManager;

import account.UserInfo;

import java.util.Objects;

import javax.inject.Provider;

public final class UserIdProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public UserIdProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        String userid = ((UserInfo) AccountManager.INSTANCE.getAccountInfo()).getUserid();
        Objects.requireNonNull(userid, "Cannot return null from a non-@Nullable @Provides method");
        return userid;
    }
}
