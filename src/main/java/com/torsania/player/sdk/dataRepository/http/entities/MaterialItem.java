/*
 * Serializable material entry in a Layer's item list. It carries an id, a type, a URL, a size, an
 * MD5, a file name, a content type, a play duration and a PDF duration. Identity is matId,
 * matType, matMD5 and fileName: equals compares only these and hashCode hashes the same four.
 * Items that differ only in URL, size, durations or content type are therefore equal.
 * PlayerCleanService builds the stored file name from matMD5, adding ".pdf" when matType equals
 * the OFFICE value.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

import android.os.Build;

import com.torsania.player.sdk.util.ObjectUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Data item of the material list
 */
public class MaterialItem implements Serializable {

    private long matId;
    private int duration;
    /**
     * PlayerCleanService compares this with MaterialType.OFFICE.getValue() to choose between the
     * MD5 name and the MD5 plus ".pdf".
     */
    private int matType;
    private String matUrl;
    private long matSize;
    /**
     * Serves as the stored file's name in the material directory, so changing it makes the cleaner
     * treat the old file as unreferenced.
     */
    private String matMD5;
    private String fileName;
    private String contentType;
    private int pdfDuration;


    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (!(o instanceof MaterialItem))
            return false;

        MaterialItem item = (MaterialItem) o;

        if (this.matId == item.matId
                && this.matType == item.matType
                && ObjectUtil.equals(this.matMD5, item.matMD5)
                && ObjectUtil.equals(this.fileName, item.fileName)
        )
            return true;

        return false;
    }

    public String getContentType() {
        return contentType;
    }

    public int getDuration() {
        return duration;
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

    @Override
    public int hashCode() {
        int hashCode = 1;
        // Objects.hash needs API 19; the fallback hashes an identical Object array, so the hash is
        // the same on every API level, with matId and matType boxed to Long and Integer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hashCode = Objects.hash(this.matId, this.matType, this.matMD5, this.fileName);
        } else {
            hashCode = Arrays.hashCode(new Object[]{this.matId, this.matType, this.matMD5, this.fileName});
        }
        return hashCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setPdfDuration(int pdfDuration) {
        this.pdfDuration = pdfDuration;
    }
}
