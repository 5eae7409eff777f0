/*
 * Collects an invoice choice: whether one is wanted, its type, title, content and email, all as
 * strings. Every field has a setter, but only needInvoice can be read back from this class.
 */
package com.zalrimex.page.Invoice;

public class InvoiceBean {
    /**
     * Kept as text rather than a boolean, so readers and writers must agree on the string for yes
     * and no.
     */
    private String needInvoice;
    private String invoiceType;
    private String invoiceTitle;
    private String invoiceContent;
    private String invoiceEmail;

    public String getNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(String needInvoice) {
        this.needInvoice = needInvoice;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }
}
