/*
 * Holds the invoice data reply that InvoiceRequestCallback reads. It carries a code compared with
 * "10000", an error message, and a nested data object with the paper and electronic states, the
 * notice and the message.
 */
package com.zalrimex.page.Invoice;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

public class OrderInvoiceBean extends ConfuseBean {

    private String error_message;

    private InvoiceDataBean data;

    private String code;

    public OrderInvoiceBean(){
        Class<Hack> hackClass = Hack.class;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public InvoiceDataBean getData() {
        return data;
    }

    public void setData(InvoiceDataBean data) {
        this.data = data;
    }

    /**
     * InvoiceDataBean is an inner, non-static class, so each instance is tied to an enclosing
     * OrderInvoiceBean and cannot be created without one.
     */
    public class InvoiceDataBean extends ConfuseBean{

        /**
         * The callback acts on "0", "1" and "2" for this state and leaves the paper button
         * untouched for any other value.
         */
        private String is_hide_paper_invoice;

        /**
         * For this state, an unrecognised value counts the same as "0" for electronicShow but
         * leaves the electronic layout untouched.
         */
        private String is_hide_electron_invoice;

        private String invoice_notice;

        private String invoice_message;

        public InvoiceDataBean(){
            Class<Hack> hackClass = Hack.class;
        }
        public String getIs_hide_paper_invoice() {
            return is_hide_paper_invoice;
        }

        public void setIs_hide_paper_invoice(String is_hide_paper_invoice) {
            this.is_hide_paper_invoice = is_hide_paper_invoice;
        }

        public String getIs_hide_electron_invoice() {
            return is_hide_electron_invoice;
        }

        public void setIs_hide_electron_invoice(String is_hide_electron_invoice) {
            this.is_hide_electron_invoice = is_hide_electron_invoice;
        }

        public String getInvoice_notice() {
            return invoice_notice;
        }

        public void setInvoice_notice(String invoice_notice) {
            this.invoice_notice = invoice_notice;
        }

        public String getInvoice_message() {
            return invoice_message;
        }

        public void setInvoice_message(String invoice_message) {
            this.invoice_message = invoice_message;
        }

    }
}
