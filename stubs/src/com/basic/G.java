// Stand-in for the camera device SDK (a device; not rebuilt): turns the SDK's structs (public st_N_ fields: int,
// byte[], nested structs, in N order) into bytes and back, and reads NUL-terminated text.
package com.basic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class G {
    public static byte[] ObjToBytes(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), obj);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return bytes.toByteArray();
    }

    /** Fills the given (pre-made) structs in order from data. */
    public static int BytesToObj(Object[] objs, byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            for (Object o : objs) read(in, o);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return 0;
    }

    public static String ToString(byte[] data) {
        if (data == null) return null;
        int n = 0;
        while (n < data.length && data[n] != 0) n++;
        return new String(data, 0, n, StandardCharsets.UTF_8);
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("st_")) list.add(f);
        }
        list.sort((a, b) -> Integer.compare(index(a), index(b)));
        return list;
    }

    private static int index(Field f) {
        return Integer.parseInt(f.getName().split("_")[1]);
    }

    private static void write(DataOutputStream out, Object obj) throws Exception {
        if (obj instanceof Object[]) {
            for (Object o : (Object[]) obj) write(out, o);
            return;
        }
        for (Field f : fields(obj.getClass())) {
            if (f.getType() == int.class) {
                out.writeInt(f.getInt(obj));
            } else if (f.getType() == byte[].class) {
                byte[] b = (byte[]) f.get(obj);
                out.writeInt(b == null ? 0 : b.length);
                if (b != null) out.write(b);
            } else {
                write(out, f.get(obj));
            }
        }
    }

    private static void read(DataInputStream in, Object obj) throws Exception {
        for (Field f : fields(obj.getClass())) {
            if (f.getType() == int.class) {
                f.setInt(obj, in.readInt());
            } else if (f.getType() == byte[].class) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                f.set(obj, b);
            } else {
                if (f.get(obj) == null) f.set(obj, f.getType().getDeclaredConstructor().newInstance());
                read(in, f.get(obj));
            }
        }
    }
}
