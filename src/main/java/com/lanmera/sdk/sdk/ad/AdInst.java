/*
 * One ad placement over a list of unit ids. init loads the current id through doLoad; a failed
 * load moves to the next id, which the next tick loads. show, hide and the callbacks keep the
 * state and tell the listener; after a hide the next ad loads. Formats fill in the do* steps.
 */
package com.lanmera.sdk.sdk.ad;

public abstract class AdInst {

    public enum AdType {
        AdTypeBanner, AdTypeInters, AdTypeVideo, AdTypeNative
    }

    public enum InstType {
        AdInstBanner, AdInstIntersVideo, AdInstVideo, AdInstNativeBanner, AdInstNativeBig,
        AdInstNativeInters, AdInstNativeTmpBig, AdInstNativeTmpInters, AdInstNativeDIY
    }

    public interface IAdListener {
        void onEvent(AdInst inst, String name, XASdkADEvent event);
    }

    public interface IAdResult {
        void onResult(XASdkADEvent event);
    }

    protected AdType adType;
    protected InstType instType;
    protected String[] idList;
    /**
     * The reward callback of the current video show; cleared once it is called.
     */
    protected IAdResult result;
    private IAdListener listener;
    private int idIndex;
    boolean loaded;
    boolean loading;
    boolean showing;

    public void init(AdType adType, InstType instType, String[] ids) {
        this.adType = adType;
        this.instType = instType;
        idList = ids;
        doInit();
        load();
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public boolean getFlag() {
        return loaded && !showing;
    }

    public void show() {
        showing = true;
        doShow();
    }

    public void hide() {
        doHide();
    }

    public void hideBySdk() {
        doHide();
    }

    public void tick() {
        doTick();
    }

    private void load() {
        loading = true;
        doLoad(idList[idIndex % idList.length]);
    }

    protected void onLoad(boolean success, XASdkADEvent event) {
        loading = false;
        loaded = success;
        if (!success) {
            idIndex++;
        }
        report(success ? "xa_ad_load" : "xa_ad_load_fail", event);
    }

    protected void onShow(boolean success, XASdkADEvent event) {
        showing = success;
        if (!success) {
            loaded = false;
        }
        report(success ? "xa_ad_show" : "xa_ad_show_fail", event);
    }

    protected void onHide() {
        showing = false;
        loaded = false;
        report("xa_ad_close", new XASdkADEvent());
        load();
    }

    protected void onAdClick(XASdkADEvent event) {
        report("xa_ad_click", event);
    }

    protected void onAdResult(XASdkADEvent event) {
        report("xa_ad_reward", event);
    }

    protected void report(String name, XASdkADEvent event) {
        if (listener != null) {
            listener.onEvent(this, name, event);
        }
    }

    protected void doInit() {
    }

    protected void doLoad(String id) {
    }

    protected void doShow() {
    }

    protected void doHide() {
    }

    protected void doTick() {
        if (!loaded && !loading && !showing) {
            load();
        }
    }
}
