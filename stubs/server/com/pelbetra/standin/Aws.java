/*
 * Stand-in for the community's server: the AWS calls the app's upload chain makes, served
 * by the stand-in server, i.e. the Cognito identity calls of the credentials provider (GetId,
 * GetCredentialsForIdentity; JSON 1.1 with X-Amz-Target) answered with made-up credentials, and S3
 * object uploads (path-style /{bucket}/{key}, single PUT or multipart) kept in memory and served
 * back by GET.
 */
package com.pelbetra.standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

final class Aws {

    private static final String JSON_11 = "application/x-amz-json-1.1";

    private final Store store;
    private final String region;

    Aws(Store store, String region) {
        this.store = store;
        this.region = region;
    }

    /**
     * Whether the request is an AWS call: a Cognito call (X-Amz-Target) or an S3 object call (any
     * path outside the API's api/, oauth/ and dev/).
     */
    static boolean handles(Http.Req req, Http.Router api) {
        if (req.header("X-Amz-Target") != null) {
            return true;
        }
        String first = req.segments.isEmpty() ? "" : req.segments.get(0);
        if (first.equals("api") || first.equals("oauth") || first.equals("dev")) {
            return false;
        }
        return bucketAndKey(req) != null && !api.hasPath(req);
    }

    /**
     * Neither Cognito nor S3 calls have their AWS Signature Version 4 checked in this stub, so any
     * credentials or none are accepted, unlike AWS, which rejects a missing or wrong signature
     * with 403.
     */
    Http.Resp handle(Http.Req req) {
        String target = req.header("X-Amz-Target");
        if (target != null) {
            return cognito(req, target);
        }
        return s3(req);
    }

    // Cognito -----------------------------------------------------------------------------------

    private Http.Resp cognito(Http.Req req, String target) {
        JsonObject body = req.jsonObject();
        if (req.json == null) {
            try {
                body = com.google.gson.JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
        }
        String operation = target.substring(target.indexOf('.') + 1);
        switch (operation) {
            case "GetId": {
                String pool = Store.str(body, "IdentityPoolId");
                if (pool == null || pool.isEmpty()) {
                    return cognitoError(400, "InvalidParameterException", "IdentityPoolId is required");
                }
                String identityId = region + ":" + UUID.randomUUID();
                store.cognitoIdentities.put(identityId, pool);
                JsonObject o = new JsonObject();
                o.addProperty("IdentityId", identityId);
                return json(200, o);
            }
            case "GetCredentialsForIdentity": {
                String identityId = Store.str(body, "IdentityId");
                if (identityId == null || !store.cognitoIdentities.containsKey(identityId)) {
                    return cognitoError(400, "ResourceNotFoundException", "Identity '" + identityId + "' not found.");
                }
                JsonObject credentials = new JsonObject();
                credentials.addProperty("AccessKeyId", "ASIA" + Store.randomToken(8).toUpperCase(Locale.US));
                credentials.addProperty("SecretKey", Store.randomToken(20));
                credentials.addProperty("SessionToken", Store.randomToken(64));
                credentials.addProperty("Expiration", Instant.now().plusSeconds(3600).getEpochSecond());
                JsonObject o = new JsonObject();
                o.addProperty("IdentityId", identityId);
                o.add("Credentials", credentials);
                return json(200, o);
            }
            default:
                return cognitoError(400, "UnknownOperationException", "Unknown operation " + operation);
        }
    }

    private static Http.Resp json(int status, JsonObject o) {
        return new Http.Resp(status, JSON_11, o.toString().getBytes(StandardCharsets.UTF_8))
                .header("x-amzn-RequestId", UUID.randomUUID().toString());
    }

    private static Http.Resp cognitoError(int status, String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("__type", type);
        o.addProperty("message", message);
        return json(status, o);
    }

    // S3 ----------------------------------------------------------------------------------------

    /**
     * Bucket and key of an S3 object request: path-style /{bucket}/{key...}, or virtual-host style
     * with the bucket as the first label of the Host header; null when the request names no object.
     */
    static String[] bucketAndKey(Http.Req req) {
        String host = req.header("Host");
        if (host != null) {
            String name = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
            for (String base : new String[]{".127.0.0.1", ".localhost"}) {
                if (name.endsWith(base) && name.length() > base.length()) {
                    String bucket = name.substring(0, name.length() - base.length());
                    return req.path.isEmpty() ? null : new String[]{bucket, rawKey(req.path)};
                }
            }
        }
        int slash = req.path.indexOf('/');
        if (slash <= 0 || slash == req.path.length() - 1) {
            return null;
        }
        return new String[]{req.path.substring(0, slash), rawKey(req.path.substring(slash + 1))};
    }

    private static String rawKey(String key) {
        return Http.decode(key.replace("+", "%2B"));
    }

    /**
     * Buckets are never created or looked up in this stub, so any bucket name is accepted, whereas
     * S3 answers a bucket that does not exist with NoSuchBucket.
     */
    private Http.Resp s3(Http.Req req) {
        String[] bucketKey = bucketAndKey(req);
        String bucket = bucketKey[0];
        String key = bucketKey[1];
        String id = bucket + "/" + key;
        switch (req.method) {
            case "PUT": {
                byte[] bytes = payload(req);
                String uploadId = req.q("uploadId");
                if (uploadId != null) {
                    Store.MultipartUpload upload = store.multipartUploads.get(uploadId);
                    if (upload == null) {
                        return s3Error(404, "NoSuchUpload", "The specified upload does not exist.");
                    }
                    int part = Integer.parseInt(req.q("partNumber"));
                    upload.parts.put(part, bytes);
                    return new Http.Resp(200, null, new byte[0]).header("ETag", "\"" + md5(bytes) + "\"");
                }
                Store.StoredObject object = new Store.StoredObject();
                object.bucket = bucket;
                object.key = key;
                // S3 keeps the Content-Type exactly as the client sent it, but this stub replaces
                // a missing, octet-stream or form-urlencoded type with one guessed from the key's
                // extension.
                object.contentType = contentType(req.header("Content-Type"), key);
                object.bytes = bytes;
                object.etag = md5(bytes);
                store.objects.put(id, object);
                return new Http.Resp(200, null, new byte[0]).header("ETag", "\"" + object.etag + "\"");
            }
            case "POST": {
                if (req.query.containsKey("uploads")) {
                    Store.MultipartUpload upload = new Store.MultipartUpload();
                    upload.bucket = bucket;
                    upload.key = key;
                    upload.contentType = contentType(req.header("Content-Type"), key);
                    String uploadId = Store.randomToken(16);
                    store.multipartUploads.put(uploadId, upload);
                    return xml(200, "<InitiateMultipartUploadResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">"
                            + "<Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><UploadId>" + uploadId
                            + "</UploadId></InitiateMultipartUploadResult>");
                }
                String uploadId = req.q("uploadId");
                Store.MultipartUpload upload = uploadId == null ? null : store.multipartUploads.remove(uploadId);
                if (upload == null) {
                    return s3Error(404, "NoSuchUpload", "The specified upload does not exist.");
                }
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                // The CompleteMultipartUpload request body and its list of part numbers and ETags
                // are ignored in this stub, which joins every part stored for the upload, unlike
                // S3, which assembles only the listed parts and checks their ETags.
                for (Map.Entry<Integer, byte[]> part : upload.parts.entrySet()) {
                    all.write(part.getValue(), 0, part.getValue().length);
                }
                Store.StoredObject object = new Store.StoredObject();
                object.bucket = upload.bucket;
                object.key = upload.key;
                object.contentType = upload.contentType;
                object.bytes = all.toByteArray();
                // S3 builds a multipart ETag from the MD5 of the parts' concatenated binary MD5
                // digests plus "-" and the part count, while this stub hashes the whole joined
                // object instead.
                object.etag = md5(object.bytes) + "-" + upload.parts.size();
                store.objects.put(id, object);
                return xml(200, "<CompleteMultipartUploadResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">"
                        + "<Location>/" + esc(id) + "</Location><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                        + "</Key><ETag>&quot;" + object.etag + "&quot;</ETag></CompleteMultipartUploadResult>");
            }
            case "DELETE": {
                String uploadId = req.q("uploadId");
                if (uploadId != null) {
                    // An unknown uploadId still gives 204 here, whereas S3 answers an abort of an
                    // upload that does not exist with NoSuchUpload.
                    store.multipartUploads.remove(uploadId);
                } else {
                    store.objects.remove(id);
                }
                return new Http.Resp(204, null, new byte[0]);
            }
            case "GET":
            case "HEAD": {
                Store.StoredObject object = store.objects.get(id);
                if (object == null) {
                    return s3Error(404, "NoSuchKey", "The specified key does not exist.");
                }
                // A Range header is ignored in this stub, so the whole object always comes back
                // with 200, unlike S3, which honours a range with 206 and only those bytes.
                return new Http.Resp(200, object.contentType, object.bytes)
                        .header("ETag", "\"" + object.etag + "\"");
            }
            default:
                return s3Error(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
    }

    /**
     * The object's bytes; a body the SDK signs in aws-chunked form
     * (STREAMING-AWS4-HMAC-SHA256-PAYLOAD) is unwrapped from its chunks.
     */
    private static byte[] payload(Http.Req req) {
        String sha = req.header("x-amz-content-sha256");
        String encoding = req.header("Content-Encoding");
        boolean chunked = (sha != null && sha.startsWith("STREAMING-"))
                || (encoding != null && encoding.contains("aws-chunked"));
        if (!chunked) {
            return req.body;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] body = req.body;
        int pos = 0;
        byte[] crlf = "\r\n".getBytes(StandardCharsets.ISO_8859_1);
        while (pos < body.length) {
            int lineEnd = Http.indexOf(body, crlf, pos);
            if (lineEnd < 0) {
                break;
            }
            String header = new String(body, pos, lineEnd - pos, StandardCharsets.ISO_8859_1);
            int semicolon = header.indexOf(';');
            int size = Integer.parseInt((semicolon < 0 ? header : header.substring(0, semicolon)).trim(), 16);
            if (size == 0) {
                break;
            }
            // The per-chunk signatures of an aws-chunked body are skipped, not verified as S3
            // does, and only the chunk data is kept.
            out.write(body, lineEnd + 2, size);
            pos = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String contentType(String header, String key) {
        if (header != null && !header.isEmpty() && !header.startsWith("application/x-www-form-urlencoded")
                && !header.equals("application/octet-stream")) {
            return header;
        }
        String guessed = guessType(key);
        return guessed != null ? guessed : (header != null ? header : "application/octet-stream");
    }

    static String guessType(String name) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".mp4") || lower.endsWith(".m4v")) {
            return "video/mp4";
        }
        if (lower.endsWith(".mov")) {
            return "video/quicktime";
        }
        if (lower.endsWith(".3gp")) {
            return "video/3gpp";
        }
        return null;
    }

    /**
     * "WIDTHxHEIGHT" of an image upload, read from its header; null for anything else.
     */
    static String dimensions(Store.StoredObject object) {
        if (object.contentType == null || !object.contentType.startsWith("image/")) {
            return null;
        }
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(object.bytes))) {
            java.util.Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return reader.getWidth(0) + "x" + reader.getHeight(0);
            } finally {
                reader.dispose();
            }
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Http.Resp xml(int status, String body) {
        return new Http.Resp(status, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static Http.Resp s3Error(int status, String code, String message) {
        return xml(status, "<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message></Error>");
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
