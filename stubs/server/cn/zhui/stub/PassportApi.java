/*
 * The stub server's passport endpoints: log in, register, change the password and the username.
 */
package cn.zhui.stub;

import org.json.JSONObject;

final class PassportApi {
    private PassportApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/passport/UserLogin", request -> {
            JSONObject account = store.accounts().optJSONObject(request.get("u"));
            if (account == null) {
                return Store.fail("No user named " + request.get("u"));
            }
            if (!account.getString("PassWord").equals(request.posted("p"))) {
                return Store.fail("Wrong password");
            }
            return Store.ok().put("LoginStr", account.getString("LoginStr"));
        });
        server.on("/passport/UserReg", request -> {
            String name = request.get("UserName");
            JSONObject account = store.createAccount(name, request.posted("PassWord"));
            if (account == null) {
                return Store.fail("The username " + name + " is taken");
            }
            account.put("Phone", request.get("UserPhone")).put("Email", request.get("UserEmail"));
            return Store.ok().put("LoginStr", account.getString("LoginStr"));
        });
        server.on("/passport/UserPswEdit", request -> {
            JSONObject account = store.accountOf(request.get("LoginStr"));
            if (account == null) {
                return Store.fail("Please log in first");
            }
            if (!account.getString("PassWord").equals(request.posted("OldPassWord"))) {
                return Store.fail("Wrong password");
            }
            if (request.posted("NewPassWord").isEmpty()) {
                return Store.fail("The new password is empty");
            }
            account.put("PassWord", request.posted("NewPassWord"));
            return Store.status(true, "Password changed");
        });
        server.on("/passport/UserNameEdit", request -> {
            JSONObject account = store.accountOf(request.get("LoginStr"));
            String name = request.get("NewUserName").trim();
            if (account == null) {
                return Store.fail("Please log in first");
            }
            if (!account.getString("PassWord").equals(request.posted("PassWord"))) {
                return Store.fail("Wrong password");
            }
            if (name.isEmpty()) {
                return Store.fail("The new username is empty");
            }
            if (store.accounts().has(name)) {
                return Store.fail("The username " + name + " is taken");
            }
            store.accounts().remove(account.getString("UserName"));
            account.put("UserName", name);
            store.accounts().put(name, account);
            return Store.status(true, "Username changed").put("LoginStr", account.getString("LoginStr"));
        });
    }
}
