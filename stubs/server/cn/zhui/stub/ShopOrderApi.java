/*
 * The stub server's endpoints of the cart, checkout, addresses, cities, orders, pay and its check, logistics. Nothing here pays.
 */
package cn.zhui.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopOrderApi {
    private ShopOrderApi() {
    }

    private static final String[] STATES = {"", "", "", "Awaiting payment", "Awaiting shipment", "Shipped", "Completed", "", "Cancelled"};

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/weshop/order/WsShopCartAdd", request -> {
            JSONObject shop = shop(store, request);
            if (shop == null) {
                return Store.fail("Please log in first");
            }
            JSONObject goods = store.data.getJSONObject("ShopGoods").optJSONObject(request.get("ItemID"));
            if (goods == null) {
                return Store.fail("No such goods");
            }
            if (goods.optBoolean("SoldOut")) {
                return Store.fail("Sold out");
            }
            int count = request.getInt("Count", 1);
            JSONArray cart = shop.getJSONArray("Cart");
            JSONObject line = null;
            for (int i = 0; i < cart.length(); i++) {
                if (cart.getJSONObject(i).getString("ItemID").equals(request.get("ItemID"))) {
                    line = cart.getJSONObject(i);
                }
            }
            if (line == null) {
                cart.put(new JSONObject().put("ItemID", request.get("ItemID")).put("Count", count));
            } else {
                line.put("Count", line.getInt("Count") + count);
            }
            return Store.ok();
        });
        server.on("/weshop/order/WsShopCartListSimple", request -> {
            JSONObject shop = shop(store, request);
            return shop == null ? Store.fail("Please log in first") : Store.ok().put("Count", count(shop));
        });
        server.on("/weshop/order/WsShopCartList", request -> {
            JSONObject shop = shop(store, request);
            return shop == null ? Store.fail("Please log in first") : cart(store, shop);
        });
        server.on("/weshop/order/WsOrderCartSubmit", request -> {
            JSONObject shop = shop(store, request);
            if (shop == null) {
                return Store.fail("Please log in first");
            }
            if (!request.get("OrderIdentity").equals(shop.optString("OrderIdentity"))) {
                return Store.fail("This order was already submitted");
            }
            JSONObject receiver = receiver(shop, request.getInt("ReceiverId", 0));
            JSONArray cart = shop.getJSONArray("Cart");
            JSONObject bySeller = new JSONObject();
            StringBuilder tids = new StringBuilder();
            for (int i = 0; i < cart.length(); i++) {
                JSONObject goods = goods(store, cart.getJSONObject(i));
                String seller = goods.get("SellerID").toString();
                if (!bySeller.has(seller)) {
                    int id = shop.getJSONArray("Orders").length() + 1;
                    JSONObject order = new JSONObject().put("OrderID", id).put("TID", 1000 + id).put("State", 3)
                            .put("SellerID", goods.get("SellerID")).put("Title", goods.getString("SellerName")).put("Receiver", receiver)
                            .put("Comment", request.get("sellerComment_" + seller)).put("Goods", new JSONArray()).put("Couriers", new JSONArray());
                    shop.getJSONArray("Orders").put(order);
                    bySeller.put(seller, order);
                    tids.append(tids.length() > 0 ? "," : "").append(order.getInt("TID"));
                }
                goods.put("OrderID", bySeller.getJSONObject(seller).getInt("OrderID"));
                bySeller.getJSONObject(seller).getJSONArray("Goods").put(goods);
            }
            shop.put("Cart", new JSONArray());
            shop.put("OrderIdentity", "");
            return Store.ok().put("NeedPay", true).put("TIDs", tids.toString()).put("PayTypeList", "1,2,3,4,5");
        });
        server.on("/weshop/order/WsOrderConfirm", request -> {
            JSONObject shop = shop(store, request);
            JSONObject order = shop == null ? null : order(shop, request.getInt("OID", 0));
            if (order == null) {
                return Store.fail("No such order");
            }
            String op = request.get("Op");
            if (op.equals("Cancel") || op.equals("Receive")) {
                int from = op.equals("Cancel") ? 3 : 5;
                if (order.getInt("State") != from) {
                    return Store.fail("This order can no longer be changed that way");
                }
                order.put("State", op.equals("Cancel") ? 8 : 6);
            }
            return summary(order, Store.ok()).put("Receiver", order.getJSONObject("Receiver"));
        });
        server.on("/weshop/order/WsOrderList", request -> {
            JSONObject shop = shop(store, request);
            if (shop == null) {
                return Store.fail("Please log in first");
            }
            int filter = request.getInt("FilterType", 0);
            JSONArray all = new JSONArray();
            JSONArray orders = shop.getJSONArray("Orders");
            for (int i = orders.length() - 1; i >= 0; i--) {
                if (filter == 0 || orders.getJSONObject(i).getInt("State") == filter) {
                    all.put(summary(orders.getJSONObject(i), new JSONObject()));
                }
            }
            JSONObject page = Store.page(all, Math.max(1, request.getInt("PageIndex", 1)), request.getInt("PageSize", 10));
            return page.put("Orders", page.remove("Items"));
        });
        server.on("/weshop/order/WsReceiverList", request -> {
            JSONObject shop = shop(store, request);
            return shop == null ? Store.fail("Please log in first") : Store.ok().put("Receivers", shop.getJSONArray("Receivers"));
        });
        server.on("/weshop/order/WsReceiverAdd", request -> {
            JSONObject shop = shop(store, request);
            if (shop == null) {
                return Store.fail("Please log in first");
            }
            JSONArray receivers = shop.getJSONArray("Receivers");
            JSONObject receiver = new JSONObject().put("ReceiverID", receivers.length() + 1).put("IsDefault", receivers.length() == 0);
            fill(receiver, request);
            receivers.put(receiver);
            return Store.ok().put("Receiver", receiver);
        });
        server.on("/weshop/order/WsReceiverChange", request -> {
            JSONObject shop = shop(store, request);
            JSONObject receiver = shop == null ? null : receiver(shop, request.getInt("ReceiverId", 0));
            if (receiver == null) {
                return Store.fail("No such address");
            }
            if (!request.get("Name").isEmpty()) {
                fill(receiver, request);
            }
            if (request.get("Default").equals("1")) {
                JSONArray receivers = shop.getJSONArray("Receivers");
                for (int i = 0; i < receivers.length(); i++) {
                    receivers.getJSONObject(i).put("IsDefault", receivers.getJSONObject(i) == receiver);
                }
            }
            return Store.ok().put("Receiver", receiver);
        });
        server.on("/weshop/order/WsCityList", request -> {
            JSONArray cities = store.data.getJSONArray("ShopCities");
            JSONArray items = new JSONArray();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                if (city.getString("ParentID").equals(request.get("ParentID").isEmpty() ? "0" : request.get("ParentID"))) {
                    items.put(new JSONObject().put("Type", 2502).put("Title", city.getString("Name")).put("SourceID", city.getString("ID"))
                            .put("State", city.optBoolean("HasChildren") ? 1 : 0));
                }
            }
            return Store.ok().put("Items", items);
        });
        server.on("/weshop/order/WsOrderPay", request -> {
            JSONObject shop = shop(store, request);
            if (shop == null || trades(shop, request).length() == 0) {
                return Store.fail("No such trade");
            }
            for (int i = 0; i < trades(shop, request).length(); i++) {
                if (trades(shop, request).getJSONObject(i).optBoolean("Paid")) {
                    JSONObject answer = Store.fail("This order is already paid");
                    answer.getJSONObject("StatusInfo").put("Items", new JSONArray().put(new JSONObject().put("Type", 232).put("Title", "My orders")));
                    return answer;
                }
            }
            String tid = request.get("TIDs").isEmpty() ? request.get("TID") : request.get("TIDs");
            String info;
            switch (request.getInt("PayType", 0)) {
                case 1: info = "partner=\"stub\"&out_trade_no=\"" + tid + "\"&subject=\"order\"&total_fee=\"0.01\""; break;
                case 2: info = "TN" + tid.replace(",", ""); break;
                case 3: case 4: info = "/weshop/pay/WebPay.html?TIDs=" + tid + "&PayType=" + request.get("PayType"); break;
                case 5: info = "ums|" + tid + "|terminal-stub"; break;
                default: return Store.fail("This pay method is not offered");
            }
            return Store.ok().put("PayInfo", info).put("SignData", "stub-sign");
        });
        server.on("/weshop/order/WsOrderPayCheck", request -> {
            JSONObject shop = shop(store, request);
            JSONArray trades = shop == null ? new JSONArray() : trades(shop, request);
            if (trades.length() == 0) {
                return Store.fail("No such trade");
            }
            boolean paid = true;
            for (int i = 0; i < trades.length(); i++) {
                paid &= trades.getJSONObject(i).optBoolean("Paid");
            }
            return Store.ok().put("Paid", paid);
        });
        server.on("/weshop/pay/WebPay", request -> ("<html><body><p>Pay page stand-in: no payment is taken here.</p></body></html>")
                .getBytes("UTF-8"));
        // The UMS plug-in: an archive whose manifest names the package the Initialize stand-in stands in.
        server.on("/umspaysh/upload/QMJF", request -> {
            java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.hxcr.umspay\"/>".getBytes("UTF-8"));
            }
            return apk.toByteArray();
        });
        server.on("/weshop/order/WsOrderLogisticCompanies", request -> {
            JSONObject shop = shop(store, request);
            JSONObject order = shop == null ? null : order(shop, request.getInt("OID", 0));
            if (order == null) {
                return Store.fail("No such order");
            }
            JSONArray items = new JSONArray();
            JSONArray couriers = order.getJSONArray("Couriers");
            for (int i = 0; i < couriers.length(); i++) {
                items.put(new JSONObject().put("Type", 2505).put("Title", couriers.getJSONObject(i).getString("Company"))
                        .put("ActionParam", "OID=" + order.getInt("OrderID") + "&Courier=" + i));
            }
            return Store.ok().put("Items", items);
        });
        server.on("/weshop/order/WsOrderLogistic", request -> {
            JSONObject shop = shop(store, request);
            JSONObject order = shop == null ? null : order(shop, request.getInt("OID", 0));
            JSONObject courier = order == null ? null : order.getJSONArray("Couriers").optJSONObject(request.getInt("Courier", 0));
            if (courier == null) {
                return Store.fail("No tracking for this order");
            }
            // Seeded oldest first as hours before now, so they read as today, yesterday, ..., or at a fixed Time; served newest first.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JSONArray entries = new JSONArray();
            JSONArray steps = courier.getJSONArray("Steps");
            for (int i = steps.length() - 1; i >= 0; i--) {
                long at = System.currentTimeMillis() - steps.getJSONObject(i).optLong("HoursAgo") * 3600000L;
                entries.put(new JSONObject().put("Time", steps.getJSONObject(i).optString("Time", format.format(new Date(at)))).put("Content", steps.getJSONObject(i).getString("Content")));
            }
            return Store.ok().put("Entries", entries);
        });
        server.on("/weshop/order/WsOrderMessageList", request -> {
            JSONObject shop = shop(store, request);
            if (shop == null) {
                return Store.fail("Please log in first");
            }
            JSONArray items = new JSONArray();
            JSONArray messages = store.data.getJSONObject("ShopMessages").optJSONArray(request.get("toUID"));
            for (int i = 0; messages != null && i < messages.length(); i++) {
                items.put(new JSONObject().put("Title", messages.getString(i)));
            }
            return Store.ok().put("Items", items);
        });
    }

    /** The account's shop state, made from the seed on first use; null without a login. */
    static JSONObject shop(Store store, StubServer.Request request) throws Exception {
        JSONObject account = store.shopAccountOf(request.get("LoginStr"));
        if (account == null) {
            return null;
        }
        String name = account.getString("UserName");
        if (!store.data.has("OrderAccounts")) {
            store.data.put("OrderAccounts", new JSONObject());
        }
        JSONObject shops = store.data.getJSONObject("OrderAccounts");
        if (!shops.has(name)) {
            JSONObject seed = store.data.getJSONObject("ShopSeed").optJSONObject(name);
            JSONObject shop = seed == null ? new JSONObject() : new JSONObject(seed.toString());
            for (String key : new String[] {"Cart", "Receivers", "Orders"}) {
                if (!shop.has(key)) {
                    shop.put(key, new JSONArray());
                }
            }
            shop.put("CartID", String.valueOf(7 + shops.length()));
            shops.put(name, shop);
        }
        return shops.getJSONObject(name);
    }

    static int count(JSONObject shop) throws Exception {
        int count = 0;
        JSONArray cart = shop.getJSONArray("Cart");
        for (int i = 0; i < cart.length(); i++) {
            count += cart.getJSONObject(i).getInt("Count");
        }
        return count;
    }

    static JSONObject goods(Store store, JSONObject line) throws Exception {
        JSONObject goods = new JSONObject(store.data.getJSONObject("ShopGoods").getJSONObject(line.getString("ItemID")).toString());
        return goods.put("ItemID", line.getString("ItemID")).put("Count", line.getInt("Count"));
    }

    static JSONObject cart(Store store, JSONObject shop) throws Exception {
        JSONArray goods = new JSONArray();
        JSONArray sellers = new JSONArray();
        JSONObject seen = new JSONObject();
        double total = 0;
        JSONArray cart = shop.getJSONArray("Cart");
        for (int i = 0; i < cart.length(); i++) {
            JSONObject line = goods(store, cart.getJSONObject(i));
            goods.put(line);
            total += Double.parseDouble(line.getString("Price")) * line.getInt("Count");
            if (!seen.has(line.get("SellerID").toString())) {
                seen.put(line.get("SellerID").toString(), true);
                sellers.put(new JSONObject().put("SellerID", line.get("SellerID")).put("SellerName", line.getString("SellerName")));
            }
        }
        shop.put("OrderIdentity", UUID.randomUUID().toString());
        JSONObject answer = Store.ok().put("CartID", shop.getString("CartID")).put("OrderIdentity", shop.getString("OrderIdentity"))
                .put("Total", String.format("%.2f", total)).put("Goods", goods).put("Sellers", sellers)
                .put("HasAddress", shop.getJSONArray("Receivers").length() > 0)
                .put("AddressAction", new JSONObject().put("Type", 210).put("Title", "Addresses"));
        JSONArray receivers = shop.getJSONArray("Receivers");
        for (int i = 0; i < receivers.length(); i++) {
            if (receivers.getJSONObject(i).optBoolean("IsDefault")) {
                answer.put("Receiver", receivers.getJSONObject(i));
            }
        }
        return answer;
    }

    static JSONObject receiver(JSONObject shop, int id) throws Exception {
        JSONArray receivers = shop.getJSONArray("Receivers");
        for (int i = 0; i < receivers.length(); i++) {
            if (receivers.getJSONObject(i).getInt("ReceiverID") == id) {
                return receivers.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject order(JSONObject shop, int id) throws Exception {
        JSONArray orders = shop.getJSONArray("Orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("OrderID") == id) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    /** The orders whose trade ids the request names in TID or TIDs. */
    static JSONArray trades(JSONObject shop, StubServer.Request request) throws Exception {
        String ids = "," + request.get("TID") + "," + request.get("TIDs") + ",";
        JSONArray found = new JSONArray();
        JSONArray orders = shop.getJSONArray("Orders");
        for (int i = 0; i < orders.length(); i++) {
            if (ids.contains("," + orders.getJSONObject(i).getInt("TID") + ",")) {
                found.put(orders.getJSONObject(i));
            }
        }
        return found;
    }

    static void fill(JSONObject receiver, StubServer.Request request) throws Exception {
        for (String key : new String[] {"Name", "Mobile", "Address", "Zip", "City"}) {
            receiver.put(key, request.get(key).trim());
        }
    }

    /** An order as lists show it, with the actions its state allows. */
    static JSONObject summary(JSONObject order, JSONObject into) throws Exception {
        int id = order.getInt("OrderID");
        int state = order.getInt("State");
        double amount = 0;
        JSONArray goods = order.getJSONArray("Goods");
        for (int i = 0; i < goods.length(); i++) {
            amount += Double.parseDouble(goods.getJSONObject(i).getString("Price")) * goods.getJSONObject(i).getInt("Count");
        }
        JSONArray actions = new JSONArray();
        long seller = order.getLong("SellerID");
        if (state == 5) {
            actions.put(new JSONObject().put("Type", 2505).put("Title", "Logistics").put("ActionParam", "OID=" + id));
        } else {
            actions.put(new JSONObject().put("Type", 240).put("Title", "Message seller").put("ActionParam", "&toUID=" + seller));
        }
        if (state == 3) {
            actions.put(new JSONObject().put("Type", 2506).put("Title", "Cancel order").put("ActionParam", "?Op=Cancel&OID=" + id));
            actions.put(new JSONObject().put("Type", 2503).put("Title", "Pay").put("ActionParam", "TID=" + order.getInt("TID")));
        } else if (state == 5) {
            actions.put(new JSONObject().put("Type", 2506).put("Title", "Confirm receipt").put("ActionParam", "?Op=Receive&OID=" + id));
        }
        return into.put("OrderID", id).put("Title", order.getString("Title")).put("StateText", STATES[state])
                .put("Amount", String.format("%.2f", amount)).put("Goods", goods).put("Actions", actions).put("ToUID", seller);
    }
}
