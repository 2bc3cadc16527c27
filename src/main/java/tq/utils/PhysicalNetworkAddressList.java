/*
 * Collects, once when the class is loaded, the dotted-quad text of every IPv4 address on the
 * machine's network interfaces that is neither loopback nor multicast, and serves it through
 * static queries. The list is built in a static block and shared by all callers; lookups by
 * position return null when it is empty. getInetAddress and aton turn a stored string back into an
 * InetAddress by parsing its four octets, so no name lookup is involved.
 */
package tq.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;

public class PhysicalNetworkAddressList 
{
  private static ArrayList  sm_PhysicalAddressList;

  static
  {
    sm_PhysicalAddressList = new ArrayList(1);  // we will typically only find one ip address but usually need to create at least 1

    // try to get a list of physical network interfaces and their associated ip addresses
    try
    {
      // If enumeration throws SocketException, the list keeps whatever was added before, possibly
      // nothing.
      Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

      InetAddress unicastIPAddress = null;

      while(interfaces.hasMoreElements())
      {
        NetworkInterface ni = (NetworkInterface)interfaces.nextElement();
        Enumeration e = ni.getInetAddresses();

        while(e.hasMoreElements())
        {
          InetAddress ia = (InetAddress)e.nextElement();

          // Non-IPv4 addresses fail the cast and are skipped, so IPv6 entries never enter the
          // list.
          try
          {
            Inet4Address ipv4Address = (Inet4Address)ia;

            if(false == ipv4Address.isLoopbackAddress() && false == ipv4Address.isMulticastAddress())
            {
              // get the ip address in quaddot notation
              sm_PhysicalAddressList.add(ipv4Address.getHostAddress());
            }
          }
          catch(ClassCastException cce)
          {
            // not an IPv4 address, skip it
          }
        }
      }
    }
    catch(SocketException se)
    {
    }
  }

  public static boolean isEmpty()
  {
    return sm_PhysicalAddressList.isEmpty();
  }

  public static ArrayList getAddressList()
  {
    // Returns the shared list itself, so changes made by a caller affect every later query.
    return sm_PhysicalAddressList;
  }

  public static int getNumberOfAddresses()
  {
    return sm_PhysicalAddressList.size();
  }

  public static boolean isInList(String fp_stIPAddress)
  {
    return sm_PhysicalAddressList.contains(fp_stIPAddress);
  }

  public static String getFirstAddress()
  {
    String stAddress = null;
    if(sm_PhysicalAddressList.size() > 0)
    {
      stAddress = (String)sm_PhysicalAddressList.get(0);
    }
    return stAddress;
  }

  public static String getLastAddress()
  {
    String stAddress = null;
    if(sm_PhysicalAddressList.size() > 0)
    {
      stAddress = (String)sm_PhysicalAddressList.get(sm_PhysicalAddressList.size() - 1);
    }
    return stAddress;
  }

  public static InetAddress getFirstInetAddress()
  {
    InetAddress inetAddress = null;
    if(sm_PhysicalAddressList.size() > 0)
    {
      inetAddress = getInetAddress((String)sm_PhysicalAddressList.get(0));
    }
    return inetAddress;
  }

  public static InetAddress getLastInetAddress()
  {
    InetAddress inetAddress = null;
    if(sm_PhysicalAddressList.size() > 0)
    {
      inetAddress = getInetAddress((String)sm_PhysicalAddressList.get(sm_PhysicalAddressList.size() - 1));
    }
    return inetAddress;
  }

  public static InetAddress getInetAddress(String fp_stIPAddress)
  {
    InetAddress iNetAddress = null;
    // Null or empty input skips parsing and returns null; a failure in getByAddress is logged and
    // also leaves null.
    if(null != fp_stIPAddress && 0 != fp_stIPAddress.length())
    {
      try
      {
        iNetAddress = InetAddress.getByAddress(aton(fp_stIPAddress));
      }
      catch(UnknownHostException e)
      {
        if(TQDebug.bLogging && TQDebug.TQLogger.isLoggable(Level.SEVERE))
          TQDebug.TQLogger.severe(e.getMessage());
      }
      catch(SecurityException se)
      {
        if(TQDebug.bLogging && TQDebug.TQLogger.isLoggable(Level.SEVERE))
          TQDebug.TQLogger.severe(se.getMessage());
      }
    }
    return iNetAddress;
  }

  public static byte[] aton(String fp_stIPAddress)
  {
    byte ip[] = new byte[4];
    String stTuple[] = fp_stIPAddress.split("\\.");

    ip[3] = 0;
    ip[2] = 0;
    ip[1] = 0;
    ip[0] = 0;
    // Any count other than four parts, such as "1.2.3", returns the array with every byte still 0,
    // not null.
    if(4 == stTuple.length)
    {
      try
      {
        for(int i = 0; i < 4; ++i)
        {
          int nTuple = Integer.parseInt(stTuple[i]);
          // Parts outside 0..255 are rejected the same way as non-numeric ones: the error is
          // logged and null is returned.
          if(nTuple < 0 || nTuple > 0xFF)
            throw new NumberFormatException("Illegal IP address: " + fp_stIPAddress);
          ip[i] = (byte)(nTuple & 0xFF);
        }
      }
      catch(NumberFormatException e)
      {
        ip = null;
        if(TQDebug.bLogging && TQDebug.TQLogger.isLoggable(Level.SEVERE))
          TQDebug.TQLogger.severe(e.getMessage());
      }
    }
    return ip;
  }

}
