/*
 * Renders a QR code for one layer. When started, it notifies the loaded listener, fills the
 * ApiConfig QR template with this player's position id, time offset, player code and the first
 * material's URL, then encodes that text into a bitmap and shows it. Only start and release do any
 * work; stop, pause and resume are empty and the screen type is null.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.ApiConfig;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.QRCodeUtil;
import com.torsania.player.sdk.view.ActionListener;

import java.util.List;

public class QrCodeLayerView extends ImageView implements LayerView{

    private Layer layer;
    private Bitmap qrBitmap;
    private ActionListener layerLoadedListener;

    public QrCodeLayerView(Context context, Layer layer) {
        super(context);
        this.layer = layer;
    }

    @Override
    public void start(long playId) {
        // The listener fires before the material check, so it is notified even when the layer has
        // no items and no QR code is drawn.
        if (layerLoadedListener != null) {
            layerLoadedListener.onAction();
        }
        List<MaterialItem> itemList = layer.getItemList();
        if (itemList == null || itemList.size() < 1) {
            Logger.e("QrCodeLayerView", "start: not have material");
            return;
        }
        // The four format arguments go in this order: position id, time offset, player code,
        // material URL. A null Long becomes the text "null" through string concatenation.
        String initQrCodeUrl = ApiConfig.adQrcodeUrl;
        Long positionId = PlayerInfoManager.getInstance().getLocalPlayerInfo().getPositionId();
        Long timestamp = PlayerController.getInstance().getTimeOffset();
        String md5 = PlayerController.getInstance().getPlayerCode();

        Logger.d("QrCodeLayerView", "start: " + String.format(initQrCodeUrl, positionId + "", timestamp + "", md5, itemList.get(0).getMatUrl()));
        // The layer height is passed as the size, with black modules on white. Each start replaces
        // the bitmap and the drawable from an earlier start.
        qrBitmap = QRCodeUtil.encodeQRCode(
                String.format(initQrCodeUrl, positionId + "", timestamp + "", md5, itemList.get(0).getMatUrl()),
                layer.getHeight(), Color.BLACK, Color.WHITE, null);
        this.setImageDrawable(new BitmapDrawable(qrBitmap));
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        Logger.d("QrCodeLayerView", "release: ");
        // start reads layer, so it must not run after release.
        layer = null;
        layerLoadedListener = null;
    }

    @Override
    public void setLayerLoadedListener(ActionListener listener) {
        layerLoadedListener = listener;
    }

    @Override
    public ScreenType getScreenType() {
        return null;
    }
}
