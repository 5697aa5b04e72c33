package com.ixrotra.transfer16.entitys;

import java.io.Serializable;
import java.util.Objects;

/**
 * An asset font: its path under assets and its display label. Equal when the paths are equal.
 */
public class FontFile implements Serializable {

    private String filePath;
    private String label;

    public FontFile(String filePath, String label) {
        this.filePath = filePath;
        this.label = label;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontFile && Objects.equals(filePath, ((FontFile) o).filePath);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(filePath);
    }
}
