package sdk.ggs.p;

/**
 * 广告插件的顶层接口
 */
public interface SGPlugin {

    /**
     * 插件是否支持指定的方法
     *
     * @param method 方法名
     * @return 是否支持
     */
    boolean isSupportMethod(String method);
}
