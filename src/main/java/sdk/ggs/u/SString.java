package sdk.ggs.u;

/**
 * 插件名解码用的字节工具
 */
public final class SString {

    /**
     * 十六进制字符串转字节
     */
    public static byte[] h2bs(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 依次与每段密钥异或，密钥不够长时循环使用
     */
    public static byte[] x(byte[] bs, byte[]... keys) {
        byte[] out = bs.clone();
        for (byte[] key : keys) {
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) (out[i] ^ key[i % key.length]);
            }
        }
        return out;
    }
}
