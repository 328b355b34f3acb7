// Stand-in for the UTDID SDK's device record (Alibaba device id bundled in the Alipay SDK; not served).
package unnamed;

public final class DeviceRecord {
    public String utdid;
}
