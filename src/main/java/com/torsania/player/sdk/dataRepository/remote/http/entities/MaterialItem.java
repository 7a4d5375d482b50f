/*
 * Serializable description of one material: its id, type, remote URL, local file name, MD5,
 * dynamic effect, size, duration, cover image, content type and per-page duration. equals and
 * hashCode use only id, type, MD5 and file name. Two items differing only in URL, size, durations
 * or cover therefore count as the same material.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import android.os.Build;

import com.torsania.player.sdk.util.ObjectUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * 素材信息
 */
public class MaterialItem implements Serializable {

    /**
     * 素材ID
     */
    private long matId;

    /**
     * 素材类型
     */
    private int matType;

    /**
     * 素材网络地址
     */
    private String matUrl;

    /**
     * 素材本地名字
     */
    private String fileName;

    /**
     * 素材文件MD5值
     */
    private String matMD5;


    /**
     * 动态效果
     */
    private short dynamicEffects;


    /**
     * 素材大小
     */
    private long matSize;

    /**
     * 播放时长
     */
    private int duration;

    /**
     * 封面图地址
     */
    private String coverImage;


    /**
     * 内容类型
     */
    private String contentType;

    /**
     * 每页播放多长时间
     */
    private int pdfDuration;

    public String getContentType() {
        return contentType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getDuration() {
        return duration;
    }

    public short getDynamicEffects() {
        return dynamicEffects;
    }


    public String getFileName() {
        return fileName;
    }

    public long getMatId() {
        return matId;
    }

    public String getMatMD5() {
        return matMD5;
    }

    public long getMatSize() {
        return matSize;
    }

    public int getMatType() {
        return matType;
    }

    public String getMatUrl() {
        return matUrl;
    }


    public int getPdfDuration() {
        return pdfDuration;
    }



    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDynamicEffects(short dynamicEffects) {
        this.dynamicEffects = dynamicEffects;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setMatId(long matId) {
        this.matId = matId;
    }

    public void setMatMD5(String matMD5) {
        this.matMD5 = matMD5;
    }

    public void setMatSize(long matSize) {
        this.matSize = matSize;
    }

    public void setMatType(int matType) {
        this.matType = matType;
    }

    public void setMatUrl(String matUrl) {
        this.matUrl = matUrl;
    }


    /**
     * Neither this nor duration takes part in equals or hashCode.
     */
    public void setPdfDuration(int pdfDuration) {
        this.pdfDuration = pdfDuration;
    }

    /**
     * Uses instanceof, so a subclass instance may equal a plain MaterialItem.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof MaterialItem)) return false;

        MaterialItem item = (MaterialItem) obj;

        // Layer's hashCode includes its item list, whose hash is built from each element's
        // hashCode. Changing which fields this pair uses therefore also changes when two layers
        // hash alike.
        return this.matId == item.matId
                && this.matType == item.matType
                && ObjectUtil.equals(this.matMD5, item.matMD5)
                && ObjectUtil.equals(this.fileName, item.fileName);
    }

    /**
     * Hashes exactly the four fields equals compares, so equal items always share a hash. The
     * primitive id and type are autoboxed into the array.
     */
    @Override
    public int hashCode() {
        // As in Layer, the branch exists because Objects.hash needs API 19. Both paths produce the
        // same value, since Objects.hash delegates to Arrays.hashCode.
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(getMatId(), getMatType(), getMatMD5(), fileName);
        }else {
            return Arrays.hashCode(new Object[]{getMatId(), getMatType(), getMatMD5(), fileName});
        }
    }
}
