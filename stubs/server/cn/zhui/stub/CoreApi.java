/*
 * The stub server's start-up endpoints: the app's content, automatic registration and pictures.
 */
package cn.zhui.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.DataOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONObject;

final class CoreApi {
    private CoreApi() {
    }

    static void register(StubServer server) throws Exception {
        Store store = server.store;
        server.on("/client/Content", request -> {
            JSONObject content = new JSONObject(store.data.getJSONObject("Content").toString());
            JSONObject answer = Store.ok();
            for (String key : content.keySet()) {
                answer.put(key, content.get(key));
            }
            return answer;
        });
        server.on("/passport/UserRegAuto", request -> {
            String base = request.get("DevName").isEmpty() ? "device" : request.get("DevName");
            int n = store.accounts().length() + 1;
            while (store.accounts().has(base + n)) {
                n++;
            }
            String password = Integer.toString(100000 + (int) (Math.random() * 900000));
            JSONObject account = store.createAccount(base + n, password);
            return Store.ok().put("LoginStr", account.getString("LoginStr")).put("UserName", account.getString("UserName"))
                    .put("PassWord", password);
        });
        server.on("/images", request -> png(request.getInt("w", 0) > 0 ? request.getInt("w", 0) : 64,
                request.getInt("h", 0) > 0 ? request.getInt("h", 0) : 64, request.get("c")));
    }

    /** A solid picture of the given size; colour c as RRGGBB, grey without. */
    static byte[] png(int width, int height, String colour) throws IOException {
        int rgb = colour.isEmpty() ? 0x888888 : Integer.parseInt(colour, 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        d.write(type.getBytes("US-ASCII"));
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
