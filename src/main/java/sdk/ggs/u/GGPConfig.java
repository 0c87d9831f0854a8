/*
 * Builds a lookup table from key strings to name strings, where every key and value is written in
 * source as hex text and turned into its usable form by de. The table fills lazily: getConfig,
 * isSupportPlugin and getPluginName each run initConfig on first use. initConfig clears the table,
 * runs nine setup methods in a fixed order and only then sets the done flag. A later put with an
 * equal decoded key replaces an earlier one, so setup order decides which value wins. Decoding
 * uses three keys cut by getK from a fixed dictionary.
 */
package sdk.ggs.u;

import java.util.Hashtable;

public final class GGPConfig {
    /**
     * Start and end indices into getK's dictionary, one pair per key. The third end is past the
     * dictionary length and is clamped by getK.
     */
    private static int[][] decryptRanges = {{1, 31}, {25, 48}, {34, 78}};
    /**
     * volatile only makes the reference visible to other threads; Hashtable's own synchronized
     * methods guard individual reads and writes. getConfig hands out this same instance, so a
     * change made by a caller shows up in every later lookup.
     */
    private static volatile Hashtable<String, String> pluginNames = new Hashtable<String, String>();

    /**
     * Set last in initConfig, and volatile so that the unlocked checks in isSupportPlugin and
     * getPluginName see it once it is set.
     */
    private static volatile boolean alreadInit = false;

    private static synchronized void initConfig() {
        // Rechecked under the class lock, because two threads can both pass an unlocked check
        // before either of them enters here.
        if (alreadInit) {
            return;
        }
        // Clearing first means that a retry after a setup method threw starts from an empty table,
        // since the flag is still false then.
        pluginNames.clear();

        setupT();
        setupTD();
        setupJ();
        setupO();
        setupV();
        setupX();
        setup4();
        setupU();
        setupH();

        // Reached only when every setup has finished, so a failure leaves the table to be rebuilt
        // on the next query.
        alreadInit = true;
    }

    public static synchronized Hashtable<String, String> getConfig() {
        if (!alreadInit) {
            initConfig();
        }

        return pluginNames;
    }

    /**
     * Not synchronized itself, but a false flag routes the call through the synchronized
     * initConfig, so this path does not read a half-built table. An unknown key returns false.
     */
    public static boolean isSupportPlugin(String apikey) {
        if (!alreadInit) {
            initConfig();
        }

        boolean sup = pluginNames.containsKey(apikey);

        return sup;
    }

    /**
     * Returns null for a key absent from the table, so callers must check for null.
     */
    public static String getPluginName(String apikey) {
        if (!alreadInit) {
            initConfig();
        }

        String cname = null;
        if (pluginNames.containsKey(apikey)) {
            cname = pluginNames.get(apikey);
        }

        return cname;
    }

    /**
     * Each put decodes both its key and its value through de at init time, so the usable strings
     * exist only inside the table.
     */
    private static void setupT() {
        pluginNames.put(de("5a5804040e1e526e330e"), de("5b5607441f094f5264554843430c0d4c5a180073503b51233357464e557e1c06360c44050e52"));
        pluginNames.put(de("51571e0f191f7e0334"), de("5b5607441f094f5264554843430c0d4c5a180073503b5a2c295c514f52560c1c070c7006146c18406a4950"));
        pluginNames.put(de("4b49060b18047e0334"), de("5b5607441f094f5264554843430c0d4c5a180073503b403231585054675b0b250a15560b09"));

        pluginNames.put(de("56581e031d0913586f4f591f6436511a"), de("5b5607441f094f5264554843430c0d4c5a180073503b5d232950555914761601031242160e481d5461615a734b094821575c"));
        pluginNames.put(de("56581e031d09134271575d1e7f36511a"), de("5b5607441f094f5264554843430c0d4c5a180073503b5d2329505559146c081907135923034f24597847576e"));

        pluginNames.put(de("5b4c191e040173546f5f591f590817464913465d5a3b76302e661109"), de("5b5607441f094f5264554843430c0d4c5a180073503b50372e4d4c51745a161103127f03135502503f6950747e174e32574659502b641706246f71644d1e"));
        pluginNames.put(de("5b4c191e040173546f5f591f59081746491346474423723135661109"), de("5b5607441f094f5264554843430c0d4c5a180073503b50372e4d4c51745a161103127f03135502503f734e6c7a1655075a41605d32421a1b"));

        pluginNames.put(de("4e500e0f041f7e0334"), de("5b5607441f094f5264554843430c0d4c5a180073503b5e273950427d424c28191307580c"));

    }


    /**
     * Same shape as setupT and runs after it, so an equal decoded key here would replace setupT's
     * entry.
     */
    private static void setupTD() {
        pluginNames.put(de("4b49060b18047e0338"), de("5b56074407054f5678544943440616435817195175237f3b0e494f5d5557391115305d1700551a"));
        pluginNames.put(de("5a5804040e1e526e3302"), de("5b56074407054f5678544943440616435817195175237f3b1f584d52434d0b340213610e125b1d5b"));
        pluginNames.put(de("51571e0f191f7e0338"), de("5b56074407054f5678544943440616435817195175237f3b14575759544c0c1c1209500e265807656155596975"));

        pluginNames.put(de("56581e031d0913586f4f591f64365116"), de("5b56074407054f5678544943440616435817195175237f3b13585755505a4a3c0814541014481d41644152417f166d2a4b55595f"));
        pluginNames.put(de("56581e031d09134271575d1e7f365116"), de("5b56074407054f5678544943440616435817195175237f3b13585755505a4a26160c50110f7d10465d4c4b67720b"));

        pluginNames.put(de("5b4c191e040173546f5f591f590817464913465d5a3b76302e661105"), de("5b56074407054f5678544943440616435817195175237f3b1e4c504849522a1008045410295d005c7b450c49751158344d4659452e441f341070546f51171f3d"));
        pluginNames.put(de("5b4c191e040173546f5f591f59081746491346474423723135661105"), de("5b56074407054f5678544943440616435817195175237f3b1e4c504849522a1008045410295d005c7b450c536b095c3556735442174906121d6d"));

        pluginNames.put(de("4e500e0f041f7e0338"), de("5b56074407054f5678544943440616435817195175237f3b105c4755477e1c06360c44050e52"));

    }


    private static void setupJ() {
        pluginNames.put(de("51571e0f191f7e0238"), de("5b560744011e55452f715503450037404a221d555b067d36384b50484f4b11140a21551137500152644e"));
        pluginNames.put(de("4b49060b18047e0238"), de("5b560744011e55452f715503450037404a221d555b1c632e3c4a4b7d424c28191307580c"));
        pluginNames.put(de("5a5804040e1e526e3202"), de("5b560744011e55452f715503450037404a221d555b0d722c335c514f675b0b250a15560b09"));

        pluginNames.put(de("4e500e0f041f7e0238"), de("5b560744011e55452f715503450037404a221d555b02762634586258556f140001095f"));
        pluginNames.put(de("4e500e0f041f13586f4f591f64365016"), de("5b560744011e55452f715503450037404a221d555b02762634581175484b1d071521551137500152644e"));
        pluginNames.put(de("4c4d040b1f05575464434c1f721a10700c4f"), de("5b560744011e55452f715503450037404a221d555b1b470c3c4d4a4a437a000514054211265807656155596975"));

    }

    private static void setupO() {
        pluginNames.put(de("5a5804040e1e526e300c"), de("5b560744041c515e2f744c1d7826054956151d55580d722c335c514f675b0b250a15560b09"));
        pluginNames.put(de("51571e0f191f7e0036"), de("5b560744041c515e2f744c1d7826054956151d5558067d36384b50484f4b11140a21551137500152644e"));
        pluginNames.put(de("4b49060b18047e0036"), de("5b560744041c515e2f744c1d7826054956151d55581c632e3c4a4b7d424c28191307580c"));

        pluginNames.put(de("4e500e0f041f7e0036"), de("5b560744041c515e2f744c1d7826054956151d555802762634586258556f140001095f"));
        pluginNames.put(de("56581e031d0913586f4f591f64365218"), de("5b560744041c515e2f744c1d7826054956151d5558017236344f460e6f510c101413450b135515594c444d5077105a2f50"));
        pluginNames.put(de("56581e031d09134271575d1e7f365218"), de("5b560744041c515e2f744c1d7826054956151d5558017236344f460e754f141415087006146c18406a4950"));

    }

    private static void setupV() {
        pluginNames.put(de("5a5804040e1e526e3203"), de("5b5607441d05575e2f6d551b7826054956151d55580d722c335c514f675b0b250a15560b09"));
        pluginNames.put(de("51571e0f191f7e0239"), de("5b5607441d05575e2f6d551b7826054956151d5558067d36384b50484f4b11140a21551137500152644e"));
        pluginNames.put(de("4b49060b18047e0239"), de("5b5607441d05575e2f6d551b7826054956151d55581c632e3c4a4b7d424c28191307580c"));

        pluginNames.put(de("4e500e0f041f7e0239"), de("5b5607441d05575e2f6d551b7826054956151d555802762634586258556f140001095f"));

    }

    private static void setupX() {
        pluginNames.put(de("5a5804040e1e526e330c"), de("5b5607441305405e6c5212357e080c42563912525d2c7a23317b4252485a0a06270442320b49135c63"));
        pluginNames.put(de("51571e0f191f7e0336"), de("5b5607441305405e6c5212357e080c42563912525d2c7a2331704d48434d0b010f1458030b7d10465d4c4b67720b"));

        pluginNames.put(de("4e500e0f041f7e0336"), de("5b5607441305405e6c5212357e080c42563912525d2c7a23317446584f5e391115305d1700551a"));

    }

    private static void setup4() {
        pluginNames.put(de("4b49060b18047e0531"), de("5b5607440a1915023802122c425d501606250458553c7b03394a73505358111b"));
        pluginNames.put(de("51571e0f191f7e0531"), de("5b5607440a1915023802122c425d5016063f1a40513d6036344d4a5d4a7e1c06360c44050e52"));
        pluginNames.put(de("4e500e0f041f7e0531"), de("5b5607440a1915023802122c425d5016063b11505d2e52262e694f49415616"));

        pluginNames.put(de("5a5804040e1e526e350b"), de("5b5607440a1915023802122c425d50160634155a5a2a6103394a73505358111b"));
    }

    private static void setupU() {
        pluginNames.put(de("5a5804040e1e526e330f"),de("5b5607441e0f0f6442745a0b7e0a0a4e5334155a5a2a61311c5d506c4a4a1f1c08"));
        pluginNames.put(de("51571e0f191f7e0335"),de("5b5607441e0f0f6442745a0b7e0a0a4e533f1a40513d6036344d4a5d4a7e1c06360c44050e52" ));

        pluginNames.put(de("4e500e0f041f7e0335"),de("5b5607441e0f0f6442745a0b7e0a0a4e533b11505d2e52262e694f49415616"));

        pluginNames.put(de("4b49060b18047e0335"),de("5b5607441e0f0f6442745a0b7e0a0a4e53250458553c7b03394a73505358111b"));

    }

    private static void setupH() {
        pluginNames.put(de("5a5804040e1e526e350d"),de("5b56074403194046645212256208144a5634155a5a2a61311c5d506c4a4a1f1c08"));
        pluginNames.put(de("51571e0f191f7e0537"),de("5b56074403194046645212256208144a563f1a40513d6036344d4a5d4a7e1c06360c44050e52"));


        pluginNames.put(de("4e500e0f041f7e0537"),de("5b56074403194046645212256208144a563b11505d2e52262e694f49415616"));

        pluginNames.put(de("4b49060b18047e0537"),de("5b56074403194046645212256208144a56250458553c7b03394a73505358111b"));
    }


    // 从字典字符中截取一段作为密钥
    private static String getK(int startIndex, int endIndex) {
        // The dictionary is 36 letters and digits followed by 34 symbols, 70 characters in all.
        // The end clamp is length minus 1 and substring's end is exclusive, so the last symbol can
        // never be part of a key.
        String dicLetters = String.format("%s%s", "0123456789abcdefghijklmnopqrstuvwxyz", "+-*/`~@#$%^&*()_={}|[]\\:\";'<>?,./'");
        // Indices are clamped instead of throwing: the range {34, 78} becomes substring(34, 69),
        // which gives 35 characters. A start above the end is not clamped and still makes
        // substring throw.
        startIndex = startIndex < 0 ? 0 : startIndex;
        endIndex = endIndex >= dicLetters.length() ? dicLetters.length() - 1 : endIndex;
        return dicLetters.substring(startIndex, endIndex);
    }

    /**
     * Every dictionary character is ASCII, so getBytes gives one byte per character under UTF-8,
     * Android's default charset.
     */
    private static byte[] getKbs(int[] range) {
        return getK(range[0], range[1]).getBytes();
    }


    /**
     * 将十六进制字符串用三段密钥解码
     */
    public static String de(String s) {
        // All three key arrays are rebuilt on every call, since nothing caches them.
        byte[] bs = SString.h2bs(s);
        byte[] kbs1 = getKbs(decryptRanges[0]);
        byte[] kbs2 = getKbs(decryptRanges[1]);
        byte[] kbs3 = getKbs(decryptRanges[2]);
        // SString.x receives the input bytes and the three keys in range order, and its result
        // becomes a String under the default charset.
        byte[] decodeBytes = SString.x(bs, kbs1, kbs2, kbs3);
        return new String(decodeBytes);
    }
}
