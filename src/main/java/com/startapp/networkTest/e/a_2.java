/*
 * Gets a server's time with one SNTP exchange. a(host) sends a 48-byte client packet and accepts
 * only a matching server answer. It then stores the estimated server time at the moment the answer
 * came, which a() returns. The answer's local time is the request's wall-clock time plus elapsed
 * realtime, so a wall-clock change during the exchange does not skew it. Any failure returns false
 * and leaves the stored time as it was.
 */
package com.startapp.networkTest.e;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * SNTP client (RFC 4330): one request to a server's UDP port 123, then the server's time as of the
 * answer.
 */
public class a_2
{
    // Seconds from 1900, where NTP time starts, to 1970
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    // Server time when the last valid answer came
    private long serverTime;

    public boolean a(String host)
    {
        try (DatagramSocket socket = new DatagramSocket())
        {
            // After five seconds without an answer, receive throws and the call returns false.
            socket.setSoTimeout(5000);
            ByteBuffer request = ByteBuffer.allocate(48);
            // LI 0, version 3, mode 3 (client)
            request.put(0, (byte) 0x1B);
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // The server copies this transmit time into its originate field, which the check below
            // compares to tie the answer to this request.
            request.putLong(40, toNtpTimestamp(requestTime));
            // Connected, so a host with no server fails at once
            socket.connect(InetAddress.getByName(host), 123);
            socket.send(new DatagramPacket(request.array(), 48));
            DatagramPacket packet = new DatagramPacket(new byte[48], 48);
            socket.receive(packet);
            long responseTime = requestTime + (SystemClock.elapsedRealtime() - requestTicks);
            ByteBuffer response = ByteBuffer.wrap(packet.getData());
            // The low three bits of the first byte; 4 means a server reply.
            int mode = response.get(0) & 7;
            int stratum = response.get(1) & 0xFF;
            // A server's answer to this very request; stratum 0 is a kiss-o'-death
            if (packet.getLength() < 48 || mode != 4 || stratum == 0 || stratum > 15
                    || response.getLong(24) != request.getLong(40) || response.getLong(40) == 0L)
            {
                return false;
            }
            long receiveTime = toUnixMillis(response.getLong(32));
            long transmitTime = toUnixMillis(response.getLong(40));
            // Offset is ((T2 - T1) + (T3 - T4)) / 2. For example, a request at 1000, a server
            // receive at 4600 and transmit at 4610, and an answer at 1020 give (3600 + 3590) / 2 =
            // 3595, so serverTime is 1020 + 3595 = 4615.
            long offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            serverTime = responseTime + offset;
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public long a()
    {
        return serverTime;
    }

    // Unix milliseconds to an NTP timestamp: seconds since 1900 above, a binary fraction below
    private static long toNtpTimestamp(long millis)
    {
        long seconds = millis / 1000L + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        return (seconds << 32) | fraction;
    }

    // An NTP timestamp to Unix milliseconds
    private static long toUnixMillis(long timestamp)
    {
        long fraction = timestamp & 0xFFFFFFFFL;
        // An unsigned shift, since current seconds since 1900 exceed 2^31 and set the top bit; a
        // fraction of 0x80000000 gives 500 ms.
        return ((timestamp >>> 32) - SECONDS_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }
}
